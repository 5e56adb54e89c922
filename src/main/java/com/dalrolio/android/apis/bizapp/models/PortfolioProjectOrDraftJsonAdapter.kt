/*
 * Converts PortfolioProjectOrDraft to and from a JSON object whose keys are listed in options,
 * using one delegate adapter per property type that Moshi supplies at construction. fromJson reads
 * keys in any order into local variables. It rejects explicit nulls and absences for the nine
 * required properties, and it records in a bit mask which of the eight optional properties
 * appeared. When every optional property appeared it calls the primary constructor; otherwise it
 * calls the Kotlin synthetic defaults constructor, found by reflection once and cached in
 * constructorRef, passing the mask. toJson writes every property, optional ones included, in the
 * same key order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from constructorRef, every field is assigned once in init and only read afterwards, so
 * repeated fromJson and toJson calls share nothing else that changes.
 */
class PortfolioProjectOrDraftJsonAdapter(moshi: Moshi) : JsonAdapter<PortfolioProjectOrDraft>() {
    /**
     * Option index i is the position of the key in the of(...) call below; fromJson's when
     * branches and the mask bits (bit i for optional index i) both depend on that order, so
     * reordering keys means updating both.
     */
    private val options: JsonReader.Options
    private val intAdapter: JsonAdapter<Int>
    private val stringAdapter: JsonAdapter<String>
    /**
     * Shared by the three Boolean properties is_draft, is_from_admin and is_publishable.
     */
    private val booleanAdapter: JsonAdapter<Boolean>
    private val listOfStringAdapter: JsonAdapter<List<String>>
    private val mapOfStringProjectPhotoAdapter: JsonAdapter<Map<String, ProjectPhoto>>
    private val listOfServiceOfferingAliasAndDisplayNameAdapter: JsonAdapter<List<ServiceOfferingAliasAndDisplayName>>
    private val mapOfStringUserAdapter: JsonAdapter<Map<String, User>>
    @field:XNullable
    private val nullableNullableBucketAndCostRangeAtXNullableAdapter: JsonAdapter<NullableBucketAndCostRange?>
    @field:XNullable
    private val nullableNullableBucketAndDurationRangeAtXNullableAdapter: JsonAdapter<NullableBucketAndDurationRange?>
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?>
    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?>
    @field:XNullable
    private val nullableNullableCTAAliasAndDisplayNameAtXNullableAdapter: JsonAdapter<NullableCTAAliasAndDisplayName?>
    @Volatile
    private var constructorRef: Constructor<PortfolioProjectOrDraft>? = null

    init {
        val options = JsonReader.Options.of("display_index_offset", "", "is_draft", "is_from_admin", "is_publishable", "photo_ids", "project_photo_id_map", "service_offering_alias_and_display_names", "user_user_id_map", "bucket_and_cost_range", "bucket_and_duration_range", "completion_month", "completion_year", "cover_photo_id", "cta_alias_and_display_name", "description", "name")
        this.options = options

        val emptySet = emptySet<Annotation>()
        // The empty annotation set asks Moshi for the unqualified adapter of each type.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "displayIndexOffset")

        this.stringAdapter = moshi.adapter(String::class.java, emptySet, "")

        this.booleanAdapter = moshi.adapter(java.lang.Boolean.TYPE, emptySet, "isDraft")

        // Types.newParameterizedType builds the generic List<String> type, so Moshi supplies an
        // adapter that knows the element type instead of one for the raw List class.
        this.listOfStringAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet, "photoIds")

        this.mapOfStringProjectPhotoAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, ProjectPhoto::class.java), emptySet, "projectPhotoIdMap")

        this.listOfServiceOfferingAliasAndDisplayNameAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ServiceOfferingAliasAndDisplayName::class.java), emptySet, "serviceOfferingAliasAndDisplayNames")

        this.mapOfStringUserAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, User::class.java), emptySet, "userUserIdMap")

        // Qualifier annotations are read from the annotated fields of this class by name.
        this.nullableNullableBucketAndCostRangeAtXNullableAdapter = moshi.adapter(NullableBucketAndCostRange::class.java, Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableNullableBucketAndCostRangeAtXNullableAdapter"), "bucketAndCostRange")

        this.nullableNullableBucketAndDurationRangeAtXNullableAdapter = moshi.adapter(NullableBucketAndDurationRange::class.java, Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableNullableBucketAndDurationRangeAtXNullableAdapter"), "bucketAndDurationRange")

        // The boxed Integer class is requested instead of Integer.TYPE because completionMonth and
        // completionYear may hold null.
        this.nullableIntAtXNullableAdapter = moshi.adapter(java.lang.Integer::class.java, Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableIntAtXNullableAdapter"), "completionMonth")

        this.nullableStringAtXNullableAdapter = moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableStringAtXNullableAdapter"), "coverPhotoId")

        this.nullableNullableCTAAliasAndDisplayNameAtXNullableAdapter = moshi.adapter(NullableCTAAliasAndDisplayName::class.java, Types.getFieldJsonQualifierAnnotations(this.javaClass, "nullableNullableCTAAliasAndDisplayNameAtXNullableAdapter"), "ctaAliasAndDisplayName")
    }

    /**
     * Capacity 45 is exactly the result length: 21 characters for "GeneratedJsonAdapter(", 23 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder(45)
        sb.append("GeneratedJsonAdapter(").append("PortfolioProjectOrDraft").append(')')
        val toString = sb.toString()
        return toString
    }

    /**
     * Returns a built instance or throws; it does not itself return null even though the return
     * type allows it. A key seen twice keeps the later value. Required properties fail with
     * unexpectedNull on an explicit JSON null and with missingProperty when absent.
     */
    override fun fromJson(reader: JsonReader): PortfolioProjectOrDraft? {
        reader.beginObject()
        // Each optional property that is read clears its bit.
        var mask: Int = -1
        // Required locals stay null until their key is read, which is how the checks after
        // endObject detect absence.
        var displayIndexOffset: Int? = null
        var id: String? = null
        var isDraft: Boolean? = null
        var isFromAdmin: Boolean? = null
        var isPublishable: Boolean? = null
        var photoIds: List<String>? = null
        var projectPhotoIdMap: Map<String, ProjectPhoto>? = null
        var serviceOfferingAliasAndDisplayNames: List<ServiceOfferingAliasAndDisplayName>? = null
        var userUserIdMap: Map<String, User>? = null
        var bucketAndCostRange: NullableBucketAndCostRange? = null
        var bucketAndDurationRange: NullableBucketAndDurationRange? = null
        var completionMonth: Int? = null
        var completionYear: Int? = null
        var coverPhotoId: String? = null
        var ctaAliasAndDisplayName: NullableCTAAliasAndDisplayName? = null
        var description: String? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    displayIndexOffset = this.intAdapter.fromJson(reader)
                    if (displayIndexOffset == null) {
                        throw Util.unexpectedNull("displayIndexOffset", "display_index_offset", reader)
                    }
                }

                1 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("", "", reader)
                    }
                }

                2 -> {
                    isDraft = this.booleanAdapter.fromJson(reader)
                    if (isDraft == null) {
                        throw Util.unexpectedNull("isDraft", "is_draft", reader)
                    }
                }

                3 -> {
                    isFromAdmin = this.booleanAdapter.fromJson(reader)
                    if (isFromAdmin == null) {
                        throw Util.unexpectedNull("isFromAdmin", "is_from_admin", reader)
                    }
                }

                4 -> {
                    isPublishable = this.booleanAdapter.fromJson(reader)
                    if (isPublishable == null) {
                        throw Util.unexpectedNull("isPublishable", "is_publishable", reader)
                    }
                }

                5 -> {
                    photoIds = this.listOfStringAdapter.fromJson(reader)
                    if (photoIds == null) {
                        throw Util.unexpectedNull("photoIds", "photo_ids", reader)
                    }
                }

                6 -> {
                    projectPhotoIdMap = this.mapOfStringProjectPhotoAdapter.fromJson(reader)
                    if (projectPhotoIdMap == null) {
                        throw Util.unexpectedNull("projectPhotoIdMap", "project_photo_id_map", reader)
                    }
                }

                7 -> {
                    serviceOfferingAliasAndDisplayNames = this.listOfServiceOfferingAliasAndDisplayNameAdapter.fromJson(reader)
                    if (serviceOfferingAliasAndDisplayNames == null) {
                        throw Util.unexpectedNull("serviceOfferingAliasAndDisplayNames", "service_offering_alias_and_display_names", reader)
                    }
                }

                8 -> {
                    userUserIdMap = this.mapOfStringUserAdapter.fromJson(reader)
                    if (userUserIdMap == null) {
                        throw Util.unexpectedNull("userUserIdMap", "user_user_id_map", reader)
                    }
                }

                9 -> {
                    // An explicit JSON null still counts as present: it clears bit 9, and null is
                    // passed on instead of the constructor default.
                    bucketAndCostRange = this.nullableNullableBucketAndCostRangeAtXNullableAdapter.fromJson(reader)
                    // 512 is 1 shl 9, matching option index 9 and the tenth constructor parameter;
                    // each later branch uses the next power of two, up to 65536 (1 shl 16) for
                    // index 16.
                    mask = mask and 512.inv()
                }

                10 -> {
                    bucketAndDurationRange = this.nullableNullableBucketAndDurationRangeAtXNullableAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    completionMonth = this.nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    completionYear = this.nullableIntAtXNullableAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    coverPhotoId = this.nullableStringAtXNullableAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }

                14 -> {
                    ctaAliasAndDisplayName = this.nullableNullableCTAAliasAndDisplayNameAtXNullableAdapter.fromJson(reader)
                    mask = mask and 16384.inv()
                }

                15 -> {
                    description = this.nullableStringAtXNullableAdapter.fromJson(reader)
                    mask = mask and 32768.inv()
                }

                16 -> {
                    name = this.nullableStringAtXNullableAdapter.fromJson(reader)
                    mask = mask and 65536.inv()
                }
            }
        }

        reader.endObject()
        // All optional properties were present: the primary constructor can be used directly.
        if (mask == 130560.inv()) {
            // Checks run in options order, so when several required properties are absent, the one
            // reported is the earliest in that list.
            if (displayIndexOffset == null) {
                throw Util.missingProperty("displayIndexOffset", "display_index_offset", reader)
            }
            if (id == null) {
                throw Util.missingProperty("", "", reader)
            }
            if (isDraft == null) {
                throw Util.missingProperty("isDraft", "is_draft", reader)
            }
            if (isFromAdmin == null) {
                throw Util.missingProperty("isFromAdmin", "is_from_admin", reader)
            }
            if (isPublishable == null) {
                throw Util.missingProperty("isPublishable", "is_publishable", reader)
            }
            if (photoIds == null) {
                throw Util.missingProperty("photoIds", "photo_ids", reader)
            }
            if (projectPhotoIdMap == null) {
                throw Util.missingProperty("projectPhotoIdMap", "project_photo_id_map", reader)
            }
            if (serviceOfferingAliasAndDisplayNames == null) {
                throw Util.missingProperty("serviceOfferingAliasAndDisplayNames", "service_offering_alias_and_display_names", reader)
            }
            if (userUserIdMap != null) {
                // The null checks above let Kotlin smart casts pass each required local as a
                // non-null value.
                return PortfolioProjectOrDraft(displayIndexOffset, id, isDraft, isFromAdmin, isPublishable, photoIds, projectPhotoIdMap, serviceOfferingAliasAndDisplayNames, userUserIdMap, bucketAndCostRange, bucketAndDurationRange, completionMonth, completionYear, coverPhotoId, ctaAliasAndDisplayName, description, name)
            }
            throw Util.missingProperty("userUserIdMap", "user_user_id_map", reader)
        }
        // Otherwise the synthetic defaults constructor fills in the missing optional properties.
        var constructorRef: Constructor<PortfolioProjectOrDraft>? = this.constructorRef
        if (constructorRef == null) {
            // Seventeen property types in constructor order, then Integer.TYPE for the defaults
            // mask and the DefaultConstructorMarker class, which is the signature Kotlin gives the
            // synthetic constructor. Primitive TYPE classes match non-null Int and Boolean
            // parameters and the boxed Integer class matches the nullable ones; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val parameterTypes = arrayOf<Class<*>>(Integer.TYPE, String::class.java, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, List::class.java, Map::class.java, List::class.java, Map::class.java, NullableBucketAndCostRange::class.java, NullableBucketAndDurationRange::class.java, java.lang.Integer::class.java, java.lang.Integer::class.java, String::class.java, NullableCTAAliasAndDisplayName::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER!!)
            constructorRef = PortfolioProjectOrDraft::class.java.getDeclaredConstructor(*parameterTypes)
            this.constructorRef = constructorRef
        }
        if (displayIndexOffset == null) {
            throw Util.missingProperty("displayIndexOffset", "display_index_offset", reader)
        }
        if (id == null) {
            throw Util.missingProperty("", "", reader)
        }
        if (isDraft == null) {
            throw Util.missingProperty("isDraft", "is_draft", reader)
        }
        if (isFromAdmin == null) {
            throw Util.missingProperty("isFromAdmin", "is_from_admin", reader)
        }
        if (isPublishable == null) {
            throw Util.missingProperty("isPublishable", "is_publishable", reader)
        }
        if (photoIds == null) {
            throw Util.missingProperty("photoIds", "photo_ids", reader)
        }
        if (projectPhotoIdMap == null) {
            throw Util.missingProperty("projectPhotoIdMap", "project_photo_id_map", reader)
        }
        if (serviceOfferingAliasAndDisplayNames == null) {
            throw Util.missingProperty("serviceOfferingAliasAndDisplayNames", "service_offering_alias_and_display_names", reader)
        }
        if (userUserIdMap != null) {
            // In the synthetic constructor a set mask bit selects the parameter's declared
            // default, so an absent optional property passed here as null receives that default;
            // the trailing null fills the marker parameter, and newInstance unboxes the Int and
            // Boolean arguments for the primitive parameters.
            val newInstance: Any? = constructorRef.newInstance(displayIndexOffset, id, isDraft, isFromAdmin, isPublishable, photoIds, projectPhotoIdMap, serviceOfferingAliasAndDisplayNames, userUserIdMap, bucketAndCostRange, bucketAndDurationRange, completionMonth, completionYear, coverPhotoId, ctaAliasAndDisplayName, description, name, mask, null)
            return newInstance as PortfolioProjectOrDraft
        } else {
            throw Util.missingProperty("userUserIdMap", "user_user_id_map", reader)
        }
    }

    /**
     * Writes all seventeen keys in options order; optional properties go to their delegate
     * adapters even when null, so how a null appears in the output is left to those adapters and
     * the writer.
     */
    override fun toJson(writer: JsonWriter, value: PortfolioProjectOrDraft?) {
        val portfolioProjectOrDraft: PortfolioProjectOrDraft? = value
        // Null values are refused here; wrapping the adapter with nullSafe() lets a null be
        // written as JSON null before this method is reached.
        if (portfolioProjectOrDraft == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_index_offset")
        this.intAdapter.toJson(writer, portfolioProjectOrDraft.displayIndexOffset)
        writer.name("")
        this.stringAdapter.toJson(writer, portfolioProjectOrDraft.id)
        writer.name("is_draft")
        this.booleanAdapter.toJson(writer, portfolioProjectOrDraft.isDraft)
        writer.name("is_from_admin")
        this.booleanAdapter.toJson(writer, portfolioProjectOrDraft.isFromAdmin)
        writer.name("is_publishable")
        this.booleanAdapter.toJson(writer, portfolioProjectOrDraft.isPublishable)
        writer.name("photo_ids")
        this.listOfStringAdapter.toJson(writer, portfolioProjectOrDraft.photoIds)
        writer.name("project_photo_id_map")
        this.mapOfStringProjectPhotoAdapter.toJson(writer, portfolioProjectOrDraft.projectPhotoIdMap)
        writer.name("service_offering_alias_and_display_names")
        this.listOfServiceOfferingAliasAndDisplayNameAdapter.toJson(writer, portfolioProjectOrDraft.serviceOfferingAliasAndDisplayNames)
        writer.name("user_user_id_map")
        this.mapOfStringUserAdapter.toJson(writer, portfolioProjectOrDraft.userUserIdMap)
        writer.name("bucket_and_cost_range")
        this.nullableNullableBucketAndCostRangeAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.bucketAndCostRange)
        writer.name("bucket_and_duration_range")
        this.nullableNullableBucketAndDurationRangeAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.bucketAndDurationRange)
        writer.name("completion_month")
        this.nullableIntAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.completionMonth)
        writer.name("completion_year")
        this.nullableIntAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.completionYear)
        writer.name("cover_photo_id")
        this.nullableStringAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.coverPhotoId)
        writer.name("cta_alias_and_display_name")
        this.nullableNullableCTAAliasAndDisplayNameAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.ctaAliasAndDisplayName)
        writer.name("description")
        this.nullableStringAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.description)
        writer.name("name")
        this.nullableStringAtXNullableAdapter.toJson(writer, portfolioProjectOrDraft.name)
        writer.endObject()
    }
}
