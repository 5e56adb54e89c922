/*
 * Converts ReviewPermissions to and from a JSON object with Moshi, mapping eight snake_case keys
 * to constructor parameters. Reading fills nullable locals key by key. For each of the six
 * optional keys it sees, it also clears one bit in an int mask. If all six were seen, it calls the
 * primary constructor; otherwise it calls a cached reflective constructor that receives the mask,
 * so the absent parameters take their defaults. Writing emits all eight keys in a fixed order and
 * hands null optional values to the nullable adapters. The two permission booleans are required on
 * reading.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dalrolio.android.writers.NullSafeWriter
import com.dalrolio.android.text.Strings
import java.lang.reflect.Constructor

/**
 * The adapters are obtained from the given Moshi once, when the instance is built, and are then
 * reused by every fromJson and toJson call.
 */
class ReviewPermissionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewPermissions>() {
    @Volatile
    private var constructorRef: Constructor<ReviewPermissions>? = null

    /**
     * The position of each name here is its case number in fromJson's when, and cases 2 to 7 are
     * tied to mask bits 2 to 7. Reordering or inserting a name must be matched in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("can_respond_private",
        "can_respond_public", "can_send_appreciation", "explanation",
        "private_unrespondable_explanation", "private_unrespondable_reason_code",
        "public_unrespondable_explanation", "public_unrespondable_reason_code")

    /**
     * Looked up for the primitive boolean type and shared by both required flags. The third
     * argument only names the property in Moshi's lookup errors.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "canRespondPrivate")

    /**
     * Uses the boxed Boolean type, so a JSON null is accepted and canSendAppreciation can stay
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "canSendAppreciation")

    /**
     * Shared by the three optional text fields: explanation and the private and public
     * unrespondable explanations.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "explanation")

    @field:XNullable
    private val
            nullablePrivateUnrespondableReasonCodeEnumAtXNullableAdapter: JsonAdapter<ReviewPermissions.PrivateUnrespondableReasonCodeEnum?> =
        moshi.adapter(ReviewPermissions.PrivateUnrespondableReasonCodeEnum::class.java,
            Types.getFieldJsonQualifierAnnotations(ReviewPermissionsJsonAdapter::class.java,
                "nullablePrivateUnrespondableReasonCodeEnumAtXNullableAdapter"),
            "privateUnrespondableReasonCode")

    /**
     * Same qualifier lookup as above, for the public reason code; its field-name string must also
     * follow any rename.
     */
    @field:XNullable
    private val nullablePublicUnrespondableReasonCodeEnumAtXNullableAdapter: JsonAdapter<ReviewPermissions.PublicUnrespondableReasonCodeEnum?>
            = moshi.adapter(ReviewPermissions.PublicUnrespondableReasonCodeEnum::class.java,
        Types.getFieldJsonQualifierAnnotations(ReviewPermissionsJsonAdapter::class.java,
            "nullablePublicUnrespondableReasonCodeEnumAtXNullableAdapter"),
        "publicUnrespondableReasonCode")

    /**
     * Unknown keys are skipped, and a key given twice keeps its last value. A JSON null for either
     * required flag throws unexpectedNull while reading, and an absent flag throws missingProperty
     * after the object ends.
     */
    override fun fromJson(reader: JsonReader): ReviewPermissions {
        // Bits 2..7 stay set for each parameter with a default value that was absent from the JSON
        var mask = -1
        reader.beginObject()
        var canRespondPrivate: Boolean? = null
        var canRespondPublic: Boolean? = null
        var canSendAppreciation: Boolean? = null
        var explanation: String? = null
        var privateUnrespondableExplanation: String? = null
        var privateUnrespondableReasonCode: ReviewPermissions.PrivateUnrespondableReasonCodeEnum? = null
        var publicUnrespondableExplanation: String? = null
        var publicUnrespondableReasonCode: ReviewPermissions.PublicUnrespondableReasonCodeEnum? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    canRespondPrivate = booleanAdapter.fromJson(reader)
                    if (canRespondPrivate == null) {
                        throw Util.unexpectedNull("canRespondPrivate",
                            "can_respond_private", reader)
                    }
                }

                1 -> {
                    canRespondPublic = this.booleanAdapter.fromJson(reader)
                    if (canRespondPublic == null) {
                        throw Util.unexpectedNull("canRespondPublic", "can_respond_public",
                            reader)
                    }
                }

                2 -> {
                    canSendAppreciation = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 2 (0x4). Each case below clears the next bit, up to bit 7 (0x80)
                    // for case 7. An explicit JSON null still clears its bit, so that null
                    // replaces the default.
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    explanation = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    privateUnrespondableExplanation = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    privateUnrespondableReasonCode =
                        this.nullablePrivateUnrespondableReasonCodeEnumAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    publicUnrespondableExplanation = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    publicUnrespondableReasonCode =
                        this.nullablePublicUnrespondableReasonCodeEnumAtXNullableAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }

        // After this, mask equals 0xffffff03 only when all six optional keys appeared, because
        // that value has exactly bits 2 to 7 cleared. For example, JSON holding only the two flags
        // and explanation leaves mask at 0xfffffff7, so the reflective branch runs.
        reader.endObject()
        // Every defaulted parameter was present, so the primary constructor can be used directly
        return if (mask == 0xffffff03.toInt()) {
            // The flags are tested only after the object ends, so this reports a key that never
            // appeared; an explicit null was already rejected in the loop.
            if (canRespondPrivate == null) {
                throw Util.missingProperty("canRespondPrivate", "can_respond_private",
                    reader)
            } else if (canRespondPublic == null) {
                throw Util.missingProperty("canRespondPublic", "can_respond_public", reader)
            } else {
                ReviewPermissions(canRespondPrivate, canRespondPublic, canSendAppreciation,
                    explanation, privateUnrespondableExplanation, privateUnrespondableReasonCode,
                    publicUnrespondableExplanation, publicUnrespondableReasonCode)
            }
        } else {
            val localConstructor: Constructor<ReviewPermissions>
            localConstructor = if (this.constructorRef == null) {
                // Asks for Kotlin's synthetic default-argument constructor: the eight declared
                // parameter types, then an int mask, then the marker type
                // Util.DEFAULT_CONSTRUCTOR_MARKER.
                val newConstructor: Constructor<ReviewPermissions> =
                    ReviewPermissions::class.java.getDeclaredConstructor(Boolean::class.java,
                        Boolean::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                        ReviewPermissions.PrivateUnrespondableReasonCodeEnum::class.java,
                        String::class.java, ReviewPermissions.PublicUnrespondableReasonCodeEnum::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newConstructor
                newConstructor
            } else {
                this.constructorRef!!
            }

            // The required flags have no default here, so they are checked on this path too.
            if (canRespondPrivate == null) {
                throw Util.missingProperty("canRespondPrivate", "can_respond_private",
                    reader)
            }
            if (canRespondPublic == null) {
                throw Util.missingProperty("canRespondPublic", "can_respond_public", reader)
            }

            // Ten slots match the parameter list above: the eight values, the mask at index 8, and
            // null for the marker at index 9.
            val args = arrayOfNulls<Any>(10)
            args[0] = canRespondPrivate
            args[1] = canRespondPublic
            args[2] = canSendAppreciation
            args[3] = explanation
            args[4] = privateUnrespondableExplanation
            args[5] = privateUnrespondableReasonCode
            args[6] = publicUnrespondableExplanation
            args[7] = publicUnrespondableReasonCode
            // The synthetic constructor substitutes the default for each defaulted parameter whose
            // bit is still set. With mask 0xfffffff7, explanation (bit 3 cleared) keeps its parsed
            // value, while the parameters for bits 2 and 4 to 7 get their defaults.
            args[8] = mask
            args[9] = null
            localConstructor.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReviewPermissions?) {
        if (value == null) {
            // A null top-level value is rejected. To write null, a caller wraps this adapter with
            // nullSafe(), which handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("can_respond_private")
            // Each NullSafeWriter call receives the key of the field after it, and the next write
            // supplies that field's value. The order of these calls therefore fixes the key order,
            // and they must stay adjacent.
            NullSafeWriter.writeBooleanThenName(value.canRespondPrivate, this.booleanAdapter, writer,
                "can_respond_public")
            NullSafeWriter.writeBooleanThenName(value.canRespondPublic, this.booleanAdapter, writer,
                "can_send_appreciation")
            this.nullableBooleanAdapter.toJson(writer, value.canSendAppreciation)
            writer.name("explanation")
            this.nullableStringAdapter.toJson(writer, value.explanation)
            writer.name("private_unrespondable_explanation")
            this.nullableStringAdapter.toJson(writer, value.privateUnrespondableExplanation)
            writer.name("private_unrespondable_reason_code")
            this.nullablePrivateUnrespondableReasonCodeEnumAtXNullableAdapter.toJson(writer,
                value.privateUnrespondableReasonCode)
            writer.name("public_unrespondable_explanation")
            this.nullableStringAdapter.toJson(writer, value.publicUnrespondableExplanation)
            writer.name("public_unrespondable_reason_code")
            this.nullablePublicUnrespondableReasonCodeEnumAtXNullableAdapter.toJson(writer,
                value.publicUnrespondableReasonCode)
            writer.endObject()
        }
    }

    public override fun toString(): String {
        return Strings.build(39, "GeneratedJsonAdapter(ReviewPermissions)",
            "StringBuilder(capacity).\u2026builderAction).toString()")
    }
}
