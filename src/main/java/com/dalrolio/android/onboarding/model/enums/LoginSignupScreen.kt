/*
 * Names the login and signup screens, each paired with its string name in screenName.
 */
package com.dalrolio.android.onboarding.model.enums

enum class LoginSignupScreen(val screenName: String) {
    SocialSignUp("social_signup"),
    EmailSignupEmailPage("email_signup_email_page"),
    EmailSignupNameAndZip("email_signup_name_and_zip"),
    EmailSignupGenderAndBirthday("email_signup_gender_and_birthday")
}
