/*
 * A screen that adds nothing to what PlainScreen gives it.
 */
package com.selnovia.wanyemarket.ui.qrcode;

import com.selnovia.wanyemarket.ui.PlainScreen;

public class CaptureActivity extends PlainScreen {
}
