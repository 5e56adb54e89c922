package com.dalrolio.android.attachmentupload

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.util.HttpUtils
import com.dalrolio.android.util.MultipartEntity
import org.apache.http.HttpEntity
import org.json.JSONObject
import java.io.ByteArrayInputStream

/** Uploads a photo attached to a message; the answer is the id the message sends it by. */
class AttachmentUploadRequest(photo: ByteArray) :
    ApiRequest<Void, Void, String>(RequestType.POST, "messaging/attachment/upload", AppData.instance().httpClient, null) {
    private val entity = MultipartEntity(postParameters, setOf(MultipartEntity.InputStreamParam(HttpUtils.IMAGE_BYTES,
        HttpUtils.IMAGE_BYTES, null, ByteArrayInputStream(photo), photo.size.toLong())), null)

    override fun getPostEntity(): HttpEntity = entity

    override fun process(answer: JSONObject): String = answer.getString("attachment_id")
}
