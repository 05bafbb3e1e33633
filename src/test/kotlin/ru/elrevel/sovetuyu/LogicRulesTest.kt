package ru.elrevel.sovetuyu

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import ru.talmelia.common_ui.utils.TimeUtil
import ru.talmelia.shared.domain.ApiException
import ru.talmelia.shared.domain.FilterInfo
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.DateRange
import ru.talmelia.shared.utils.FlowBus

/** The rules of the logic layer that every job rests on. */
class LogicRulesTest : AppHost() {

    private val repository: IRepository get() = GlobalContext.get().get()

    private fun apiError(block: suspend () -> Unit): String? =
        (runCatching { waitFor(block) }.exceptionOrNull() as ApiException).message

    @Test
    fun aClientErrorShowsTheServersMessageOrItsFirstDetail() {
        assertEquals("Неверный email или пароль", apiError { repository.login("seller@elrevel.ru", "wrong") })
        assertNull(credentialManager.getToken())
        assertEquals(
            "Пользователь с таким email уже зарегистрирован",
            apiError { repository.registerSolarStaff("seller@elrevel.ru", "Another123") }
        )
    }

    @Test
    fun anUnknownTokenLogsOutAndTellsTheApp() {
        credentialManager.saveToken("no-such-token")
        var event: BusEvent? = null
        MainScope().launch { event = GlobalContext.get().get<FlowBus>().event.first() }
        assertEquals("Требуется авторизация", apiError { repository.updateUser() })
        waitUntil("LogOut event") { event != null }
        assertEquals(BusEvent.LogOut, event)
        assertNull(credentialManager.getToken())
    }

    @Test
    fun monthRangesCoverWholeMonths() {
        assertEquals(DateRange("2024-02-01", "2024-02-29"), TimeUtil().getMonthRange(1, 2024))
        assertEquals(DateRange("2023-12-01", "2023-12-31"), TimeUtil().getMonthRange(11, 2023))
    }

    @Test
    fun theFilterCountCountsGroupsThatAreSet() {
        assertEquals(0, FilterInfo(platforms = emptyList()).activeCount)
        assertEquals(2, FilterInfo(isPromo = false, platforms = listOf("a", "b")).activeCount)
        assertEquals(2, FilterInfo(releaseYears = listOf("2020"), publishers = listOf("p")).activeCount)
    }
}
