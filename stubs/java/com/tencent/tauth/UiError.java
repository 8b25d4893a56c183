// Stand-in for the Tencent QQ open SDK (sign-in/share service): a failed QQ request (this stand-in reports none).
package com.tencent.tauth;

public class UiError {
}
