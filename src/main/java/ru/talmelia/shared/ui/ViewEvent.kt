package ru.talmelia.shared.ui

abstract class ViewEvent() {
    /**
     * Starts true, so a new event is shown once.
     */
    private var _show: Boolean = true

    // Reading returns true only once until the flag is set again
    var show: Boolean
        get() {
            if (_show) {
                _show = false;
                return true
            } else return false
        }
        set(value) {
            _show = value
        }
}
