package com.dalrolio.android.ui.activities.businesspage.newbizpage.componentcommunication;

/**
 * The business page's presenter as its components see it: the page hands it to them through
 * ActivityNewBusinessPage.getPresenter().
 */
public interface ComponentCommunication {
}
