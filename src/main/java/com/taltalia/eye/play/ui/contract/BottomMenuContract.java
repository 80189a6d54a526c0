/*
 * Bottom-menu view role whose two methods repeat signatures it already inherits from
 * SecondMenuContract.View.
 */
package com.taltalia.eye.play.ui.contract;

public interface BottomMenuContract {
    interface View extends SecondMenuContract.View{
        void showSecondMenuView(int menuType);
        void refreshSecondMenuStream(int streamType);
    }
}
