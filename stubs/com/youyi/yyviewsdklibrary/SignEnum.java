// Stand-in written for this project; replaces the maker's library of package com.youyi.yyviewsdklibrary.
package com.youyi.yyviewsdklibrary;

/** Which signing certificate YYSDK.isRightSign is asked to check for. */
public enum SignEnum {
    telvalix
}
