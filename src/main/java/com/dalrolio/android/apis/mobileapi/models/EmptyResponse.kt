package com.dalrolio.android.apis.mobileapi.models

/** Body of an answer that carries no data. */
class EmptyResponse
