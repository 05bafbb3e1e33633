/*
 * Builds the Koin module for the data layer: preferences, credentials, the API client, the
 * repository, an event bus, push utilities and one shared HttpClient. The HttpClient takes the
 * injected Json, the credential manager and the bus, and its validator turns 3xx, 4xx and 5xx
 * responses into ApiException. On 401 or 403 it first logs the user out and broadcasts a logout
 * event, then takes a message from the body's details or message field.
 */
package ru.talmelia.shared.di

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.readBytes
import io.ktor.serialization.kotlinx.json.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import org.koin.core.module.dsl.singleOf
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

import ru.talmelia.shared.domain.ApiException
import ru.talmelia.shared.network.api.ApiClient
import ru.talmelia.shared.network.api.IApiClient
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IPreferences
import ru.talmelia.shared.repo.IRepository
import ru.talmelia.shared.repo.impl.CredentialManagerImpl
import ru.talmelia.shared.repo.impl.PreferencesImpl
import ru.talmelia.shared.repo.impl.RepositoryImpl
import ru.talmelia.shared.utils.BusEvent
import ru.talmelia.shared.utils.FlowBus
import ru.talmelia.shared.utils.FlowBusImpl
import ru.talmelia.shared.utils.IPushUtil
import ru.talmelia.shared.utils.impl.PushUtilImpl

val dataModule = module {
    // http client
    single<HttpClient> {
        // Built once, since it is a single, with a fresh Json from the factory below.
        httpClient(
            json = get(),
            credentialManager = get(),
            flowBus = get()
        )
    }
    // data
    singleOf(::PreferencesImpl).bind<IPreferences>()
    singleOf(::CredentialManagerImpl).bind<ICredentialManager>()
    singleOf(::ApiClient).bind<IApiClient>()
    // repository
    single<IRepository> {
        createRepository()
    }

    singleOf(::FlowBusImpl).bind<FlowBus>()

    // utils
    factory<Json> { createJson() }
    singleOf(::PushUtilImpl).bind<IPushUtil>()
}

/**
 * Each get() is resolved by the type of the matching RepositoryImpl constructor parameter, so all
 * fifteen types need definitions in the loaded modules.
 */
fun Scope.createRepository(): IRepository = RepositoryImpl(
    get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
)

/**
 * The factory builds a new instance on each request; ignoreUnknownKeys lets responses carry fields
 * that the serializable classes do not declare.
 */
fun createJson(): Json = Json { ignoreUnknownKeys = true }

fun httpClient(
    json: Json,
    credentialManager: ICredentialManager,
    flowBus: FlowBus
): HttpClient = HttpClient {
    install(ContentNegotiation) {
        json(
            json
        )
    }
    HttpResponseValidator {
        validateResponse {
            // Statuses outside 300 to 599, such as 2xx, pass through without an exception.
            when (it.status.value) {
                in 300..399 -> {
                    throw ApiException("Ошибка соединения")
                }

                in 400..499 -> {
                    val errorText = it.readBytes().decodeToString()
                    println(errorText)

                    // Парсим ошибку; a body that is no JSON object reads as an empty one, so a
                    // 401 or 403 below still logs out.
                    val responseJson = try {
                        Json.parseToJsonElement(errorText).jsonObject
                    } catch (e: Exception) {
                        JsonObject(emptyMap())
                    }

                    // Пытаемся извлечь details
                    val details = try {
                        // A details value that is not an object, such as an array, makes
                        // jsonObject throw, and the catch turns that into null.
                        responseJson["details"]?.jsonObject
                    } catch (e: Exception) {
                        null
                    }

                    // Обрабатываем авторизацию
                    when (it.status.value) {
                        401,
                        403 -> {
                            // Runs before any throw below, so the logout and the event happen
                            // whatever message the exception ends up with.
                            credentialManager.logOut()
                            flowBus.sendEvent(BusEvent.LogOut)
                        }
                    }

                    // Если есть details, выбрасываем ошибку из первого непустого поля
                    if (details != null) {
                        // Takes the first details entry whose value is a non-blank text, in the
                        // order the server sent them, and uses it as the message; with none, the
                        // message below is used.
                        val errorMessage = details.entries
                            .firstOrNull { entry -> (entry.value as? JsonPrimitive)?.contentOrNull?.isNotBlank() == true }
                            ?.value?.jsonPrimitive?.content
                        // For example, details {"email": "", "phone": "bad"} skips the blank email
                        // and throws "bad"; a JSON null value has no content and is skipped as
                        // well.
                        if (errorMessage != null) throw ApiException(errorMessage)
                    }

                    // Если details нет, используем message
                    val message = responseJson["message"]?.jsonPrimitive?.content

                    // Reached when details is missing or has no usable text; without a message
                    // field as well, the generic text is used.
                    throw ApiException(message ?: "Ошибка соединения")
                }

                in 500..599 -> {
                    throw ApiException("Ошибка сервера")
                }
            }
        }
    }
}
