package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.bw.l
import com.dalrolio.android.dw.c
import java.lang.reflect.Constructor

class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "answer_count",
        "",
        "text",
        "time_updated",
        "user",
        "responding_biz_owner",
        "share_url"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "answerCount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        ""
    )

    private val userAdapter: JsonAdapter<User> = moshi.adapter(
        User::class.java,
        emptySet(),
        "user"
    )

    private val nullableBizUserAdapter: JsonAdapter<BizUser?> = moshi.adapter(
        BizUser::class.java,
        emptySet(),
        "respondingBizOwner"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "shareUrl"
    )

    override fun fromJson(reader: JsonReader): Question {
        var mask0 = -1

        var answerCount: Int? = null
        var id: String? = null
        var text: String? = null
        var timeUpdated: Int? = null
        var user: User? = null
        var respondingBizOwner: BizUser? = null
        var shareUrl: String? = null

        reader.c()
        while (reader.hasNext()) {
            when (reader.o(options)) {
                0 -> {
                    answerCount = intAdapter.fromJson(reader)
                    if (answerCount == null) {
                        throw c.m("answerCount", "answer_count", reader)
                    }
                }

                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw c.m("", "", reader)
                    }
                }

                2 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw c.m("text", "text", reader)
                    }
                }

                3 -> {
                    timeUpdated = intAdapter.fromJson(reader)
                    if (timeUpdated == null) {
                        throw c.m("timeUpdated", "time_updated", reader)
                    }
                }

                4 -> {
                    user = userAdapter.fromJson(reader)
                    if (user == null) {
                        throw c.m("user", "user", reader)
                    }
                }

                5 -> {
                    respondingBizOwner = nullableBizUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                -1 -> {
                    reader.r()
                    reader.S()
                }
            }
        }
        reader.g()

        return if (mask0 == 0xffffff9f.toInt()) {
            Question(
                answerCount = answerCount ?: throw c.g(
                    "answerCount",
                    "answer_count",
                    reader
                ),
                id = id ?: throw c.g("", "", reader),
                text = text ?: throw c.g("text", "text", reader),
                timeUpdated = timeUpdated ?: throw c.g(
                    "timeUpdated",
                    "time_updated",
                    reader
                ),
                user = user ?: throw c.g("user", "user", reader),
                respondingBizOwner = respondingBizOwner,
                shareUrl = shareUrl
            )
        } else {
            val constructor = this.constructorRef
                ?: Question::class.java.getDeclaredConstructor(
                    Integer.TYPE,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    User::class.java,
                    BizUser::class.java,
                    String::class.java,
                    Integer.TYPE,
                    c.c_3
                ).also { this.constructorRef = it }

            constructor.newInstance(
                answerCount ?: throw c.g("answerCount", "answer_count", reader),
                id ?: throw c.g("", "", reader),
                text ?: throw c.g("text", "text", reader),
                timeUpdated ?: throw c.g("timeUpdated", "time_updated", reader),
                user ?: throw c.g("user", "user", reader),
                respondingBizOwner,
                shareUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: l, value_: Question?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("answer_count")
        intAdapter.toJson(writer, value_.answerCount)
        writer.j("")
        stringAdapter.toJson(writer, value_.id)
        writer.j("text")
        stringAdapter.toJson(writer, value_.text)
        writer.j("time_updated")
        intAdapter.toJson(writer, value_.timeUpdated)
        writer.j("user")
        userAdapter.toJson(writer, value_.user)
        writer.j("responding_biz_owner")
        nullableBizUserAdapter.toJson(writer, value_.respondingBizOwner)
        writer.j("share_url")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.h()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("Question")
        append(')')
    }

    @Volatile
    private var constructorRef: Constructor<Question>? = null
}
