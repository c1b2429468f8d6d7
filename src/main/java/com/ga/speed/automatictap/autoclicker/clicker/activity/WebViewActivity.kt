package com.ga.speed.automatictap.autoclicker.clicker.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import app.binding2.WebViewBinding
import carbon.widget.ActionClickListener
import com.ga.speed.automatictap.autoclicker.clicker.base.BaseViewBindActivity

/**
 * A web page (terms, privacy policy) shown in the app, with its title in the toolbar.
 */
class WebViewActivity : BaseViewBindActivity<WebViewBinding>() {

    companion object {
        const val defaultIndex = 0
    }

    object IntentLauncher {
        @JvmStatic
        fun open(context: Context, url: String, title: String) {
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", title)
            )
        }
    }

    override fun inflateBinding(): WebViewBinding = WebViewBinding.inflate(layoutInflater)

    override fun onReady() {
        (binding.inToolbar.titleView as TextView).text = intent.getStringExtra("title") ?: ""
        (binding.inToolbar.swipeStartHolder as ImageView).setOnClickListener(ActionClickListener(this, 10))
        binding.webView.webViewClient = UrlLoadingWebViewClient()
        binding.webView.webChromeClient = WebViewChromeClient(this)
        binding.webView.loadUrl(intent.getStringExtra("url") ?: return)
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
