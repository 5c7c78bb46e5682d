// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary): the cancel callback of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnCancelListener {
    void onCancel();
}
