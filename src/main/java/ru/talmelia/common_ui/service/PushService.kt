/*
 * Shows a system notification for incoming Firebase messages and forwards refreshed push tokens to
 * the repository. A message produces a notification only when it has a notification block with a
 * title and a body. Its data fields "subject_type" and "subject_payload" choose between the
 * subclass's getIntent and getEmptyIntent. The chosen intent is wrapped in a one-shot
 * PendingIntent and posted. Subclasses supply only the two intent builders, while the repository
 * and credential manager come from Koin.
 */
package ru.talmelia.common_ui.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.talmelia.common_ui.utils.NotificationHelper
import ru.talmelia.shared.repo.ICredentialManager
import ru.talmelia.shared.repo.IRepository
import timber.log.Timber

abstract class PushService : FirebaseMessagingService(), KoinComponent {
    private val repository by inject<IRepository>()
    private val credentialManager by inject<ICredentialManager>()

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Logs the whole data map, including messages that end up showing nothing.
        Timber.tag("PushService").d(message.data.toString())
        // Data-only messages, or ones missing a title or body, post nothing. Every notification
        // uses id 0, so a new push replaces the one already shown.
        message.notification?.let { notification ->
            notification.title?.let { title ->
                notification.body?.let { body ->
                    val subjectType = message.data["subject_type"]
                    val subjectPayload = message.data["subject_payload"]
                    // getIntent is used only when both fields are non-blank. A type with a blank
                    // or absent payload falls back to the empty intent.
                    val intent: Intent = if (subjectType.isNullOrBlank()) {
                        getEmptyIntent()
                    } else if (!subjectPayload.isNullOrBlank()) {
                        getIntent(subjectType, subjectPayload)
                    } else {
                        getEmptyIntent()
                    }
                    val pendingIntent: PendingIntent =
                        PendingIntent.getActivity(
                            this, 0, intent.apply {
                                // Assigning flags replaces any flags the subclass set on its
                                // intent. REORDER_TO_FRONT brings an already running instance of
                                // the target activity forward.
                                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            }, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // Android 12 (S) and later require an explicit mutability flag;
                                // ONE_SHOT makes the intent usable once; UPDATE_CURRENT gives it
                                // this push's extras.
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                            } else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    (getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.notify(
                        0,
                        NotificationHelper.getNotification(this, title, body, pendingIntent)
                    )
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The push token is sent only when the user is signed in
        if (credentialManager.getToken() == null) {
            return
        }
        // The repository call runs in a fresh MainScope, so onNewToken returns at once. A failure
        // is only logged, and nothing here tries to send the token again.
        MainScope().launch {
            try {
                repository.senPushToken(token)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Called only with a non-blank type and payload taken from the message data.
     */
    abstract fun getIntent(type: String, payload: String): Intent
    /**
     * Fallback target when the message carries no usable subject.
     */
    abstract fun getEmptyIntent(): Intent
}
