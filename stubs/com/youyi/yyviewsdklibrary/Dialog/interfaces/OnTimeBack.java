// Stand-in written for this project; replaces the maker's library of package com.youyi.yyviewsdklibrary.Dialog.interfaces.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Answer of YYSDK.choseTime (24h clock). */
public interface OnTimeBack {
    void result(int hour, int minu, int second);
}
