/*
 * Collects an opinion and optional contact text and sends them with MerchantApi.submitOpinion. The
 * progress dialog opens when the subscription starts and closes on either a reply or an error. A
 * code of 200 closes the screen; any other code shows the server's message. Both fields are saved
 * in onSaveInstanceState and put back in onCreate, so typed text survives recreation.
 */
package com.draromex.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.draromex.utillib.databinding.FeedbackActivityBinding;

import app.network.ApiClient;
import app.network.MerchantApi;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

public class FeedbackActivity extends BaseActivity {
    private FeedbackActivityBinding binding;

    private void onBackClicked(View view){
        onBackPressed();
    }

    private void onSubmitClicked(View view){
        String input = binding.etInput.getText().toString();
        // Only the opinion is required; contact is sent even when empty.
        if(TextUtils.isEmpty(input)){
            showToast("请输入您的意见！");
            return;
        }
        String contact = binding.etContact.getText().toString();
        submitFeedback(input, contact);
    }

    // 提交反馈
    private void submitFeedback(String input, String contact){
        // The request runs on an IO thread and its callbacks run on the main thread, so views and
        // toasts can be used in them directly.
        ApiClient.getInstance()
            .getAppService()
            .create(MerchantApi.class)
            .submitOpinion(input, contact)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<JsonObject>() {
                @Override
                public void onNext(@NonNull JsonObject jsonObject) {
                    hideProgress();
                    int code = jsonObject.get("code").getAsInt();
                    if(code==200){
                        showToast("反馈成功！");
                        // The screen is closed only on success, so after a failure the typed text
                        // stays for a retry.
                        finish();
                    }else {
                        String message = jsonObject.get("message").getAsString();
                        showToast(message);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    hideProgress();
                    showToast("网络连接错误，请重试！");
                }

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                    // onSubscribe runs on the thread that called subscribe, which is the main
                    // thread from the click, so showProgress can touch the window here.
                    compositeDisposable.add(disposable);
                    showProgress();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    public static void start(@NonNull Context context){
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FeedbackActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // savedInstanceState is non-null only on recreation, and its keys match those written in
        // onSaveInstanceState.
        if(savedInstanceState!=null){
            String input = savedInstanceState.getString("input");
            String contact = savedInstanceState.getString("contact");
            binding.etInput.setText(input);
            binding.etContact.setText(contact);
        }
        binding.mbCommit.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("input", binding.etInput.getText().toString());
        outState.putString("contact", binding.etContact.getText().toString());
    }
}
