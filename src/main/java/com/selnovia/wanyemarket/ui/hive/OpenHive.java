/*
 * A screen that adds nothing to what PlainScreen gives it.
 */
package com.selnovia.wanyemarket.ui.hive;

import com.selnovia.wanyemarket.ui.PlainScreen;

public class OpenHive extends PlainScreen {
}
