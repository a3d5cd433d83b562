/*
 * Callers compare the result with the string "true"; any other result is the message of the first
 * check that failed.
 */
package com.yz.baselib.utils

/**
 * 银行卡号校验
 */
object BankUtils {
    /**
     * 校验银行卡号：16 到 19 位数字，并通过 Luhn 校验位。
     * @return "true" when the number passes, otherwise the reason to show the user
     */
    @JvmStatic
    fun bankCheck(cardNumber: String?): String {
        // Only spaces are removed; a null input becomes empty and gets the first message.
        val number = cardNumber?.replace(" ", "") ?: ""
        if (number.isEmpty()) {
            return "请输入银行卡号"
        }
        if (!number.all { it in '0'..'9' }) {
            return "银行卡号只能是数字"
        }
        if (number.length < 16 || number.length > 19) {
            return "银行卡号长度必须在16到19位之间"
        }
        if (!luhn(number)) {
            return "银行卡号校验失败，请检查后重新输入"
        }
        return "true"
    }

    /**
     * Luhn：from the rightmost digit every second digit is doubled (minus 9 when over 9), and the
     * sum must be a multiple of 10.
     */
    private fun luhn(number: String): Boolean {
        var sum = 0
        var double = false
        // Example 4111111111111111: the leftmost 4 is doubled to 8, seven doubled 1s give 14 and
        // eight undoubled 1s give 8. The total is 30, so the number passes.
        for (i in number.length - 1 downTo 0) {
            var d = number[i] - '0'
            if (double) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
            double = !double
        }
        return sum % 10 == 0
    }
}
