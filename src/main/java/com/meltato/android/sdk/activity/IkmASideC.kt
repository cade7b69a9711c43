/*
 * Shows a popup activity anchored to the bottom of the screen, filled from a push payload that the
 * intent carries as a serializable string map. onCreate logs a tracking event and reads the map.
 * It then applies the title, description, image, action text and colors, each in its own
 * runCatching block so that one bad value, such as an unparsable color, does not stop the other
 * fields from being applied. The activity class named in the intent is resolved by reflection,
 * with SdkDefaults.activityClass as the fallback. That class is shared through a Ref.ObjectRef
 * with the content and close click listeners, which also receive the parsed notification type.
 */
package com.meltato.android.sdk.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meltato.android.sdk.core.SDKDataHolder
import com.bumptech.glide.Glide
import com.google.sdk_bmik.BaseSdkActivity
import com.google.sdk_bmik.SdkDefaults
import com.officedocument.word.docx.document.viewer.R
import h7.y_2
import kotlin.jvm.internal.Ref
import notification.CloseClickListener
import notification.ContentClickListener
import tracking.EventTracker
import java.util.HashMap

class IkmASideC : BaseSdkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lp = window.attributes
        // The window's attributes are changed before setContentView, so the layout is placed at
        // the bottom edge of the screen rather than centered.
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        setContentView(R.layout.ikm_at_nf)

        EventTracker.trackEvent(
            this, "ikn_sdk_fcm_track", arrayOf(
                kotlin.Pair("action", "done_mid")
            )
        )

        // From TIRAMISU on, the typed getSerializableExtra overload is used; older versions use
        // the deprecated one with a safe cast. Any exception or non-HashMap extra gives null, and
        // the unchecked cast to HashMap<String, String> does not check key or value types.
        @Suppress("UNCHECKED_CAST")
        val pushObject = runCatching {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra(
                        "ikn_mby",
                        HashMap::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") it.getSerializableExtra(
                        "ikn_mby"
                    ) as? HashMap<*, *>
                }
            }
        }.getOrNull() as? HashMap<String, String>


        try {
            // The popup shows this app's own launcher icon; any failure, such as a missing icon
            // view, is swallowed so the rest of the popup still builds.
            val drawable = packageManager?.getApplicationIcon(packageName)
            val iconApp = findViewById<ImageView>(com.unity3d.ads.R.id.icon)
            Glide.with(this).load(drawable).b().into(iconApp)
        } catch (e: Throwable) {
        }

        // Shared with the click listeners, which read the resolved activity class.
        val activityToOpen = Ref.ObjectRef<Class<*>?>()
        val activityName = intent?.getStringExtra(SDKDataHolder.FFun.keyTargetClass())
        // A null name becomes Class.forName(""), which throws and is caught, so a null, blank or
        // unknown class name all leave the element null and reach the fallback below.
        runCatching {
            activityToOpen.element = Class.forName(activityName ?: "")
        }
        if (activityToOpen.element == null) {
            activityToOpen.element = SdkDefaults.activityClass
        }

        runCatching {
            // Each field block applies only when the map is non-empty and the value is non-blank;
            // otherwise the text from the layout stays as it is.
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyTitle())
                        .isNullOrBlank()
                        .not()
                ) {
                    findViewById<TextView>(R.id.title)?.text =
                        pushObject?.get(
                            SDKDataHolder.FFun.keyTitle()
                        )
                }
            }
        }.getOrNull()

        runCatching {
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyDescription())
                        .isNullOrBlank()
                        .not()
                ) {
                    findViewById<TextView>(R.id.description)?.text =
                        pushObject?.get(
                            SDKDataHolder.FFun.keyDescription()
                        )
                }
            }
        }.getOrNull()

        // The payload's image value is loaded when present; a missing map or a blank image value
        // both fall back to the bundled default drawable.
        runCatching {
            val imageView = findViewById<ImageView>(R.id.image)
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyImage()).isNullOrBlank().not()) {
                    Glide.with(this).load(pushObject?.get(SDKDataHolder.FFun.keyImage()))
                        .w(
                            y_2(resources.getDimensionPixelSize(R.dimen.ads_margin_gone))
                        )
                        .into(imageView)
                } else {
                    Glide.with(this).load(R.drawable.img_ikm_nf_default)
                        .into(imageView)
                }
            } else {
                Glide.with(this).load(R.drawable.img_ikm_nf_default)
                    .into(imageView)
            }
        }.getOrNull()

        val tvAction = findViewById<TextView>(R.id.tvAction)
        runCatching {
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyActionText()).isNullOrBlank().not()) {
                    tvAction?.text =
                        pushObject?.get(
                            SDKDataHolder.FFun.keyActionText()
                        )
                }
            }
        }.getOrNull()
        runCatching {
            if (pushObject.isNullOrEmpty().not()) {
                // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException otherwise; that is caught here, so the button keeps its
                // layout tint.
                if (pushObject?.get(SDKDataHolder.FFun.keyActionColor()).isNullOrBlank().not()) {
                    tvAction?.backgroundTintList =
                        ColorStateList.valueOf(
                            Color.parseColor(pushObject?.get(SDKDataHolder.FFun.keyActionColor()))
                        )
                }
            }
        }.getOrNull()

        runCatching {
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyContentColor()).isNullOrBlank().not()) {
                    findViewById<View>(R.id.containerContent)?.backgroundTintList =
                        ColorStateList.valueOf(
                            Color.parseColor(pushObject?.get(SDKDataHolder.FFun.keyContentColor()))
                        )
                }
            }
        }.getOrNull()

        runCatching {
            if (pushObject.isNullOrEmpty().not()) {
                if (pushObject?.get(SDKDataHolder.FFun.keyTextColor()).isNullOrBlank().not()) {
                    // One text color is shared by the action button, the description and the
                    // title, so they can't be colored separately from the payload.
                    val colorTextS =
                        Color.parseColor(pushObject?.get(SDKDataHolder.FFun.keyTextColor()))
                    tvAction?.setTextColor(colorTextS)
                    findViewById<TextView>(R.id.description)?.setTextColor(colorTextS)
                    findViewById<TextView>(R.id.title)?.setTextColor(colorTextS)
                }
            }
        }.getOrNull()

        // The notification type is read from the intent independently of the payload map and is
        // handed to both click listeners.
        val notiType = SDKDataHolder.FFun.parseFlag(
            this.intent.getStringExtra(
                SDKDataHolder.FFun.keyNotiType()
            ), true
        )

        // The content and close listeners both get this activity and the same Ref, so each reads
        // the class resolved above when the click happens.
        findViewById<View>(com.smaato.sdk.R.id.container)?.setOnClickListener(
            ContentClickListener(
                notiType,
                this,
                activityToOpen
            )
        )

        findViewById<View>(com.smaato.sdk.R.id.close)?.setOnClickListener(
            CloseClickListener(
                notiType,
                this,
                activityToOpen
            )
        )

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
