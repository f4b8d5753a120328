// Stand-in for AppUpdate 2.x (com.azhon.appupdate) written for this project: a click on the update dialog's buttons.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {

    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}
