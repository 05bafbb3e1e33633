/*
 * Renders one target action as a Groupie list row through view binding. The row shows the title,
 * execution count and revenue, and adds a plan block only when the action has a plan. Row identity
 * comes from the action id. Content equality also checks the last-row flag, so changing either the
 * action or that flag makes the adapter rebind the row.
 */
package ru.talmelia.common_ui.pages.statistic.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import ru.talmelia.common_ui.R
import ru.talmelia.common_ui.databinding.ItemTargetActionBinding
import ru.talmelia.shared.domain.TargetAction

class TargetActionItem(val action: TargetAction, val isLast: Boolean) : BindableItem<ItemTargetActionBinding>() {

    override fun getViewType() = R.id.targetAction

    override fun getLayout() = R.layout.item_target_action

    override fun initializeViewBinding(view: View) = ItemTargetActionBinding.bind(view)

    /**
     * The same id means the same row, so a changed action is rebound in place rather than removed
     * and re-inserted.
     */
    override fun isSameAs(other: Item<*>) = other is TargetActionItem && other.action.id == action.id

    /**
     * Comparing isLast as well makes a row rebind when it stops or starts being the last one,
     * which refreshes the divider.
     */
    override fun hasSameContentAs(other: Item<*>) = other is TargetActionItem &&
            other.action == action &&
            other.isLast == isLast

    override fun bind(viewBinding: ItemTargetActionBinding, position: Int) {
        with(viewBinding) {
            title.text = action.title
            actionCount.text = action.executionCount.toString()
            sum.text = "${action.revenue} ${action.currency}"
            // Both branches set the plan views' visibility explicitly because bound views are
            // recycled and would otherwise keep the previous row's state.
            action.plan?.let { plan ->
                with(plan) {
                    subtitle.text = "Вознаграждение ${action.price}${action.currency}\n" +
                            "При выполнении плана $executions шт - $price${action.currency}"
                    arrayOf(planTitle, planCount, planImg, actionImg).forEach { it.visibility = View.VISIBLE }
                    planCount.text = executions.toString()
                    // The bar's width and colour show progress toward the plan: with executions =
                    // 10, a count of 0 picks empty, 4 picks less, and 10 or 12 pick more.
                    when {
                        action.executionCount == 0 -> {
                            actionImg.layoutParams.width = root.context.resources.getDimensionPixelSize(R.dimen.action_empty)
                            actionImg.setBackgroundColor(ContextCompat.getColor(root.context, R.color.action_empty))
                        }
                        action.executionCount < executions -> {
                            actionImg.layoutParams.width = root.context.resources.getDimensionPixelSize(R.dimen.action_less)
                            actionImg.setBackgroundColor(ContextCompat.getColor(root.context, R.color.action_less))
                        }
                        else -> {
                            actionImg.layoutParams.width = root.context.resources.getDimensionPixelSize(R.dimen.action_more)
                            actionImg.setBackgroundColor(ContextCompat.getColor(root.context, R.color.action_more))
                        }
                    }
                }
            } ?: run {
                subtitle.text = "Вознаграждение ${action.price}${action.currency}"
                arrayOf(planTitle, planCount, planImg, actionImg).forEach { it.visibility = View.GONE }
            }
            // The divider is shown only on the last row; other rows keep its space because it is
            // made invisible, not gone.
            divider.isInvisible = !isLast
        }
    }
}
