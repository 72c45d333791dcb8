// Stand-in written for this project; replaces the maker's library of package com.youyi.yyviewsdklibrary.Dialog.interfaces.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Answer of YYSDK.choseDate; the month is 1-based. */
public interface OnDateBack {
    void result(int y, int m, int d);
}
