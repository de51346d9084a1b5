package com.youyi.yyviewsdklibrary;

/**
 * Stand-in for the maker's view SDK: the signatures that YYSDK.isRightSign knows.
 */
public enum SignEnum {
    haifei
}
