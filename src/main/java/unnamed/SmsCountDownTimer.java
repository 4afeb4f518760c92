/*
 * Counts down a resend delay. While it runs, the given button and text field are disabled and the
 * button shows the remaining seconds. onFinish re-enables both and restores the retry label. The
 * caller must call start().
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;

/**
 * 短信验证倒计时的计时器
 **/
public class SmsCountDownTimer extends CountDownTimer {
    private EditText editText;
    private Button button;

    public SmsCountDownTimer(Button btn, EditText et, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = btn;
        this.editText = et;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        editText.setEnabled(false);
        // Integer division truncates, so 59500 ms shows 59.
        String time = millisUntilFinished / 1000 + "秒后重发";
        button.setText(time);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        editText.setEnabled(true);
        button.setText("重新获取");
    }
}
