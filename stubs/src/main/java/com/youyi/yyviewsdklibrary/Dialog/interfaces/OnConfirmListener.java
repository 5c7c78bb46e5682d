// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary): the confirm callback of YYSDK.showSure.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
