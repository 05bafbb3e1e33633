package ru.talmelia.common_ui.pages.base

/**
 * A false result lets an enclosing FlowFragment pop its own child stack.
 */
interface IBackListener {
    /**
     * @return true - back() was handled otherwise return false
     */
    fun back(): Boolean
}
