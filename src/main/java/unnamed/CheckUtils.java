/*
 * Validates phone, ID-card and bank-card number strings. Phone and ID-card numbers are checked by
 * regular expression. Bank cards are checked by computing a Luhn check digit over all but the last
 * character and comparing it with that last character.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 某些必要的校验judge
 */
public class CheckUtils {

    /**
     * 判断手机号码是否正确
     **/
    public static boolean isPhoneNumber(String phoneNumber) {
        // The match covers the whole string, so it needs exactly 11 digits starting with 1; a plus
        // sign, spaces or a country code fail.
        return Pattern.matches("^1\\d{10}$", phoneNumber);
    }

    /**
     * 判断身份证号是否正确
     **/
    public static boolean isIdCardNumber(String idCard) {
        // Accepts 15 digits, 18 digits, or 17 digits followed by X, x, Y or y. A null input gives
        // false instead of throwing.
        return idCard != null ?
                idCard.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)") : false;
    }

    /**
     * 判断银行卡号是否正确
     **/
    public static boolean isBankCardNumber(String bankCardNumber) {
        String numberWithoutCheckDigit = bankCardNumber.substring(0, bankCardNumber.length() - 1);
        char calculatedCheckDigit = calculateLuhnCheckDigit(numberWithoutCheckDigit);
        // 'N' is returned when the prefix is blank or not all digits, so such card numbers are
        // rejected.
        if (calculatedCheckDigit == 'N')
            return false;
        char lastChar = bankCardNumber.charAt(bankCardNumber.length() - 1);
        if (lastChar == calculatedCheckDigit)
            return true;
        else
            return false;
    }

    private static char calculateLuhnCheckDigit(String numberWithoutCheckDigit) {
        char calculatedCheckDigit = 'N';
        if (numberWithoutCheckDigit == null ||
                numberWithoutCheckDigit.trim().length() == 0 ||
                !numberWithoutCheckDigit.matches("\\d+"))
            return calculatedCheckDigit;
        char[] digits = numberWithoutCheckDigit.trim().toCharArray();
        int sum = 0;
        // j counts from 0 at the rightmost digit of the prefix. That digit and every second one to
        // its left are doubled, and a two-digit product is folded, so 16 becomes 1+6=7.
        for (int i = digits.length - 1, j = 0; i >= 0; i--, j++) {
            int k = digits[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            sum += k;
        }
        // Example: prefix "12" gives 2*2=4 plus 1, a sum of 5, so the check digit is 10-5=5. A sum
        // ending in 0 yields '0'.
        calculatedCheckDigit = sum % 10 == 0 ? '0' : (char) (10 - sum % 10 + '0');
        return calculatedCheckDigit;
    }

}
