package com.dalrolio.android.support.drawer

import com.dalrolio.android.bento.core.Component

interface NavDrawerContract {
    interface View {
        fun addComponent(component: Component)

        fun dinoIndexUpdated(index: Int)

        fun onDrawerItemClicked(drawerClick: DrawerClick)
    }
}
