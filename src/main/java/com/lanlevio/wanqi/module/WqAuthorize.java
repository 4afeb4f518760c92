package com.lanlevio.wanqi.module;

import java.io.Serializable;

/**
 * The data object of WqFatherAuthorize; no member of it is read anywhere.
 */
public class WqAuthorize implements Serializable {
}
