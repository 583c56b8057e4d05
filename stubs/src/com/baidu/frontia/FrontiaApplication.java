package com.baidu.frontia;

import android.app.Application;

/**
 * Stand-in for Baidu Frontia's Application base class (the SDK is not served by any registry):
 * a plain Application.
 */
public class FrontiaApplication extends Application {
}
