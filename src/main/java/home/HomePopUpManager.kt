package home

/**
 * The home screen's pop-up manager is the pop-up navigator.
 */
typealias HomePopUpManager = popupui.PopUpNavigator
