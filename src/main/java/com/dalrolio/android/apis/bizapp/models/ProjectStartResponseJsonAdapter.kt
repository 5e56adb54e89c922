/*
 * Reads and writes ProjectStartResponse as a JSON object with Moshi. Each of its four fields goes
 * through an adapter for its declared type, and each adapter is looked up once in the constructor.
 * fromJson matches keys by index against options, stores each value in a nullable local and skips
 * unrecognised keys together with their values. After endObject it builds the model and reports
 * the first absent field as missing. toJson writes all four keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProjectStartResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectStartResponse>() {
  override fun toString(): String = "GeneratedJsonAdapter(ProjectStartResponse)"

  /**
   * The order of names here fixes the indices 0 to 3 matched in fromJson, so reordering these
   * names without changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bucket_and_cost_ranges",
      "bucket_and_duration_ranges", "cta_info",
      "service_offering_alias_and_display_names")

  /**
   * The last argument names the property so that Moshi's error messages point at it; emptySet
   * means no qualifier annotations apply.
   */
  private val listOfBucketAndCostRangeAdapter: JsonAdapter<List<BucketAndCostRange>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BucketAndCostRange::class.java),
      emptySet(), "bucketAndCostRanges")

  private val listOfBucketAndDurationRangeAdapter: JsonAdapter<List<BucketAndDurationRange>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BucketAndDurationRange::class.java),
      emptySet(), "bucketAndDurationRanges")

  private val portfolioCTAInfoAdapter: JsonAdapter<PortfolioCTAInfo> =
      moshi.adapter(PortfolioCTAInfo::class.java, emptySet(), "ctaInfo")

  private val listOfServiceOfferingAliasAndDisplayNameAdapter:
      JsonAdapter<List<ServiceOfferingAliasAndDisplayName>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ServiceOfferingAliasAndDisplayName::class.java), emptySet(),
      "serviceOfferingAliasAndDisplayNames")

  public override fun fromJson(reader: JsonReader): ProjectStartResponse {
    reader.beginObject()
    var bucketAndCostRanges: List<BucketAndCostRange>? = null
    var bucketAndDurationRanges: List<BucketAndDurationRange>? = null
    var ctaInfo: PortfolioCTAInfo? = null
    var serviceOfferingAliasAndDisplayNames: List<ServiceOfferingAliasAndDisplayName>? = null
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, so the last occurrence wins.
      when(reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field is rejected at once, before the
          // missing-property check runs.
          bucketAndCostRanges = listOfBucketAndCostRangeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bucketAndCostRanges", "bucket_and_cost_ranges", reader)
        }

        1 -> {
          bucketAndDurationRanges = listOfBucketAndDurationRangeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bucketAndDurationRanges", "bucket_and_duration_ranges",
              reader)
        }

        2 -> {
          ctaInfo = portfolioCTAInfoAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("ctaInfo", "cta_info", reader)
        }

        3 -> {
          serviceOfferingAliasAndDisplayNames =
              listOfServiceOfferingAliasAndDisplayNameAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("serviceOfferingAliasAndDisplayNames",
              "service_offering_alias_and_display_names", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are evaluated in declaration order, so when several fields are absent the error
    // names bucket_and_cost_ranges first.
    return ProjectStartResponse(
            bucketAndCostRanges = bucketAndCostRanges ?: throw Util.missingProperty("bucketAndCostRanges",
                "bucket_and_cost_ranges", reader), bucketAndDurationRanges =
                bucketAndDurationRanges ?: throw Util.missingProperty("bucketAndDurationRanges",
                "bucket_and_duration_ranges", reader), ctaInfo = ctaInfo ?:
                throw Util.missingProperty("ctaInfo", "cta_info", reader),
            serviceOfferingAliasAndDisplayNames = serviceOfferingAliasAndDisplayNames ?:
                throw Util.missingProperty("serviceOfferingAliasAndDisplayNames",
                "service_offering_alias_and_display_names", reader)
          )
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectStartResponse?) {
    // Writing a null response throws; wrapping the adapter with nullSafe is how to emit a JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, so an empty list becomes an empty JSON array rather than being left
    // out.
    writer.beginObject()
    writer.name("bucket_and_cost_ranges")
    listOfBucketAndCostRangeAdapter.toJson(writer, value_.bucketAndCostRanges)
    writer.name("bucket_and_duration_ranges")
    listOfBucketAndDurationRangeAdapter.toJson(writer, value_.bucketAndDurationRanges)
    writer.name("cta_info")
    portfolioCTAInfoAdapter.toJson(writer, value_.ctaInfo)
    writer.name("service_offering_alias_and_display_names")
    listOfServiceOfferingAliasAndDisplayNameAdapter.toJson(writer,
        value_.serviceOfferingAliasAndDisplayNames)
    writer.endObject()
  }
}
