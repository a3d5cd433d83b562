/*
 * Presenter for password recovery: sendVerification asks the model to send a code to the entered
 * phone, and forgotPassword checks phone, code and both passwords before asking the model to
 * reset. Both requests use httpResultCode, whose block gets the response and a status code. Both
 * branch on it the same way: ErrorStatus.SUCCESS goes to the success callback, 444 goes to
 * onNeedContactCustomerService, and any other code goes to showError with the server message or an
 * empty string.
 */
package com.yz.enterprise.mvp.presenter

import com.yz.baselib.ext.httpResultCode
import com.yz.baselib.mvp.BasePresenter
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.ForgotPasswordContract
import com.yz.enterprise.mvp.model.ForgotPasswordModel
import com.yz.baselib.http.ErrorStatus

/**
 * description：忘记密码实现类
 */
class ForgotPasswordPresenter : BasePresenter<ForgotPasswordContract.Model, ForgotPasswordContract.View>()
    ,ForgotPasswordContract.Presenter{

    override fun createModel(): ForgotPasswordContract.Model {
        return ForgotPasswordModel()
    }

    override fun sendVerification() {
        mView?.apply {
            when{
                getPhone().isEmpty() ->{
                    emptyEdit(R.string.phone_hint)
                    return
                }
                else ->{
                    mModel?.senVerification(getPhone())?.run{
                        // this@apply names the view captured by apply, because inside run the
                        // receiver is the request object and not the view.
                        httpResultCode(mModel,this@apply){ t ,code ->
                            when(code){
                                ErrorStatus.SUCCESS ->{
                                    onSendVerificationSuccess()
                                }
                                444 ->{
                                 onNeedContactCustomerService(t?.msg?:"")
                                }
                                else ->{
                                    mView?.showError(t?.msg?:"")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun forgotPassword() {
        mView?.apply {
            // The checks run in order and stop at the first failure; for example, an empty phone
            // shows only phone_hint whatever the other fields hold.
            when{
                getPhone().isEmpty() ->{
                    emptyEdit(R.string.phone_hint)
                    return
                }
                getVerificationCode().isEmpty() ->{
                    emptyEdit(R.string.verification_hint)
                    return
                }
                getPwd().isEmpty() ->{
                    emptyEdit(R.string.pwd_hint)
                    return
                }
                // Only a length under 6 is rejected here, so "abc12" (5 characters) fails, while a
                // 6-character password moves on to the confirmation checks.
                getPwd().length < 6 ->{
                    showError("6-12位，特殊字符除外，字母需区分大小写")
                    return
                }
                getRepwd().isEmpty() ->{
                    emptyEdit(R.string.repwd_hint)
                    return
                }
                getRepwd().length < 6 ->{
                    showError("6-12位，特殊字符除外，字母需区分大小写")
                    return
                }
                // Equality is tested only after both fields pass their own checks, so a short
                // confirmation shows the length message, not the mismatch.
                getRepwd() != getPwd() ->{
                    showError("确认密码与新密码不一致")
                    return
                }
                else ->{
                    mModel?.forgotPassword(getPhone(),getVerificationCode(),getPwd(),getRepwd())?.run {
                        httpResultCode(mModel,this@apply){ t, code ->
                            when(code){
                                ErrorStatus.SUCCESS ->{
                                    // This branch reads t with !!, so it expects a response object
                                    // whenever the code is success.
                                    onResetPasswordSuccess(t!!.data)
                                }
                                444 ->{
                                    onNeedContactCustomerService(t?.msg?:"")
                                }
                                else ->{
                                    showError(t?.msg?:"")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
