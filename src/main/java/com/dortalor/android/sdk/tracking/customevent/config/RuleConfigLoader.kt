/*
 * Turns a JSON tracking configuration into a flat list of TrackingRule objects. loadFromJson
 * parses the text with one shared Gson instance, and convertToRules then checks each global flag
 * before building DEAR or CEO rules. Each rule family is validated entry by entry, and failing
 * entries are logged and dropped. Blank input, a null parse result or any exception during parsing
 * or conversion gives an empty list instead of partial results.
 */
package com.dortalor.android.sdk.tracking.customevent.config

import com.google.gson.Gson
import com.dortalor.android.sdk.tracking.customevent.model.TimeWindow
import com.dortalor.android.sdk.tracking.customevent.model.TrackingAction
import com.dortalor.android.sdk.tracking.customevent.model.TrackingRule
import com.dortalor.android.sdk.tracking.customevent.model.TriggerCondition
import com.dortalor.android.sdk.tracking.customevent.model.WindowType
import com.dortalor.sdk.ik_sdk.core.AppContext
import com.dortalor.sdk.ik_sdk.rules.RuleFactory
import com.dortalor.sdk.ik_sdk.utils.Logger
import com.dortalor.sdk.ik_sdk.utils.WindowUtils

object RuleConfigLoader {

    private const val TAG = "IKCustomEvent"
    private val gson = Gson()

    /**
     * Loads rules from a JSON config string. Applies enabled/validation filtering
     * and global flag gating.
     */
    suspend fun loadFromJson(json: String): List<TrackingRule> {
        // Blank or whitespace-only input returns an empty list before Gson is called.
        if (json.isBlank()) {
            Logger.warn(TAG) { "Empty or blank JSON config" }
            return emptyList()
        }
        return try {
            val cfg = gson.fromJson(json, TrackingConfig::class.java)
            // The null check covers a parse that produces no object, so conversion never receives
            // a null root.
            if (cfg == null) {
                Logger.warn(TAG) { "Config is null after parsing" }
                return emptyList()
            }
            // Conversion runs inside the try, so an exception while building rules also ends in
            // the warning and an empty list.
            convertToRules(cfg)
        } catch (e: Exception) {
            Logger.warn(TAG) { "Failed to parse config JSON: ${e.message}" }
            emptyList()
        }
    }

    private suspend fun convertToRules(config: TrackingConfig): List<TrackingRule> {
        // Each global flag gates its whole rule family on its own; with both flags off the result
        // is empty.
        val dearRules = if (config.config.enableDearTracking) {
            convertDearRules(config.dearRules)
        } else {
            Logger.info(TAG) { "DEAR tracking disabled globally" }
            emptyList()
        }

        val ceoRules = if (config.config.enableCeoTracking) {
            convertCeoRules(config.ceoThresholds, config.config.ceoAdjustToken)
        } else {
            Logger.info(TAG) { "CEO tracking disabled globally" }
            emptyList()
        }

        // DEAR rules come first, then CEO rules, each kept in input order.
        val all = dearRules + ceoRules
        Logger.info(TAG) { "Loaded ${all.size} rules (${dearRules.size} DEAR + ${ceoRules.size} CEO)" }
        return all
    }

    private suspend fun convertDearRules(rules: List<DearRuleConfig>): List<TrackingRule> {
        // The enabled filter runs before validation, so disabled entries are dropped silently and
        // only enabled but malformed entries log a warning.
        return rules
            .filter { it.enabled }
            .filter { validateDearConfig(it) }
            .map { dear ->
                val ruleEventName = if (RuleFactory.isCountryScoped(dear)) {
                    val country = WindowUtils.resolveCountry(AppContext.get())
                        .lowercase(java.util.Locale.ROOT)
                    "${dear.eventName}_$country"
                } else {
                    dear.eventName
                }

                // countries holds the entry's configured country even when the event name carries
                // the resolved country.
                TrackingRule(
                    id = "rule_id_${ruleEventName.lowercase()}",
                    eventName = ruleEventName,
                    condition = RuleFactory.buildCountCondition(dear),
                    action1 = TrackingAction.SendEventWithRevenue(true),
                    action2 = TrackingAction.ForwardImpression(),
                    isEnabled = true,
                    countries = listOf(dear.country)
                )
            }
    }

    private fun convertCeoRules(
        rules: List<CeoThresholdConfig>,
        ceoToken: String,
    ): List<TrackingRule> {
        // A blank token drops every CEO rule at once, before any entry is validated.
        if (ceoToken.isBlank()) {
            Logger.warn(TAG) { "CEO adjust token is blank, skipping CEO rules" }
            return emptyList()
        }
        // No per-entry enabled check applies here, and each valid entry becomes a rule. A 24-hour
        // window becomes 24 × 3600000 = 86,400,000 ms. Country "US" gives id "ceo_threshold_us"
        // but event name "ceo_threshold_US".
        return rules
            .filter { validateCeoConfig(it) }
            .map { ceo ->
                TrackingRule(
                    id = "ceo_threshold_${ceo.country.lowercase(java.util.Locale.ROOT)}",
                    eventName = "ceo_threshold_${ceo.country}",
                    // Window length converted from hours to milliseconds
                    condition = TriggerCondition.RevenueCondition(
                        ceo.threshold,
                        TimeWindow(ceo.timeWindowHours * 3600000L, WindowType.SLIDING)
                    ),
                    action1 = TrackingAction.TriggerCEOAdjustEvent(ceoToken),
                    action2 = TrackingAction.AccumulateOnly,
                    isEnabled = true,
                    countries = listOf(ceo.country)
                )
            }
    }

    private fun validateDearConfig(dear: DearRuleConfig): Boolean {
        // All three strings must be non-blank and both numbers strictly positive, so a zero or
        // negative threshold or window rejects the entry.
        val valid = dear.country.isNotBlank() &&
            dear.eventName.isNotBlank() &&
            dear.eventType.isNotBlank() &&
            dear.threshold > 0 &&
            dear.timeWindowHours > 0
        if (!valid) {
            Logger.warn(TAG) { "Invalid DEAR config for country: ${dear.country}" }
        }
        return valid
    }

    private fun validateCeoConfig(ceo: CeoThresholdConfig): Boolean {
        // Only the country, threshold and window hours are checked, and the numbers must be
        // strictly positive.
        val valid = ceo.country.isNotBlank() &&
            ceo.threshold > 0 &&
            ceo.timeWindowHours > 0
        if (!valid) {
            Logger.warn(TAG) { "Invalid CEO config for country: ${ceo.country}" }
        }
        return valid
    }
}
