// Stand-in written for this project; replaces the maker's library of package com.youyi.yyviewsdklibrary.Dialog.util.
package com.youyi.yyviewsdklibrary.Dialog.util;

import com.youyi.yyviewsdklibrary.YYSDK;

/** Short Toasts on the context kept by YYSDK.init. */
public class ToastUtil {

    public static void warning(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.warn, msg);
    }

    public static void success(String msg) {
        YYSDK.toast(YYSDK.YToastEnum.success, msg);
    }
}
