package com.alrilix.bestever

import android.content.Context
import android.net.Uri
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.yandex.metrica.AppMetricaDeviceIDListener
import com.yandex.metrica.YandexMetrica

class ParseAssistant {

    companion object {
        fun prepare(context: Context, link: String, deepLink: Uri?) : ParseAssistant{
            val assistant = ParseAssistant()
            assistant.context = context
            assistant.link = link
            assistant.deepLink = deepLink
            return assistant
        }
    }

    interface LinkHandler{
        fun onLinkReady(link: String)
    }



    private lateinit var context: Context
    private lateinit var link: String
    private lateinit var handler: LinkHandler
    private var deepLink: Uri? = null
    private var appmetrica: String? = null
    private var referrer: String? = null
    private val appmetricaKey = "metrica"
    private val referrerKey = "referrer"


    fun startParse(handler: LinkHandler) {
        this.handler = handler
        retrieveReferrerAndDeviceID()


    }

    private fun retrieveReferrerAndDeviceID(){

        val referrerClient = InstallReferrerClient
            .newBuilder(context)
            .build()

        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try{
                            referrer = referrerClient.installReferrer.installReferrer
                        }catch (_: RemoteException){}

                    }
                }
                referrerClient.endConnection()

                YandexMetrica.requestAppMetricaDeviceID(object:
                    AppMetricaDeviceIDListener {
                    override fun onLoaded(id: String?) {
                        appmetrica = id
                        replaceQueryParameters()
                    }
                    override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
                        replaceQueryParameters()
                    }
                })
            }
            override fun onInstallReferrerServiceDisconnected() {}
        })
    }


    // Rebuilds the link, filling its query parameters from the device id, the install referrer or the deep link
    internal fun replaceQueryParameters(){

        val uri = Uri.parse(link)
        val uriBuilder = Uri.Builder()
            .scheme(uri.scheme)
            .encodedAuthority(uri.encodedAuthority)
            .path(uri.path)

        uri.queryParameterNames.forEach { key ->

            val value = when {

                (key == appmetricaKey && appmetrica != null) -> {
                    appmetrica
                }
                (key == referrerKey && referrer != null) -> {
                    referrer
                }
                (deepLink != null &&
                        deepLink!!.queryParameterNames?.contains(key) == true ) -> {
                    deepLink?.getQueryParameter(key)
                }
                else -> {

                    uri.getQueryParameter(key)
                }
            }
            uriBuilder.appendQueryParameter(key, value)
        }

        returnToHandler(uriBuilder.build().toString())

    }

    private fun returnToHandler(link: String){

        handler.onLinkReady(link)

    }

}
