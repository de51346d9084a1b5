/*
 * Event type with no fields, posted by MyApp.showFloat on every hide; only its type matters to
 * subscribers.
 */
package com.lin.xhlcameraeng.Bean;

public class ChangeFloatBean {
}
