package result

/**
 * @包名: result
 * @说明: 通用 结果响应
 **/
sealed class Result<out R> {
    /**
     * data defaults to null, so a Success may carry no value.
     */
    data class Success<out T>(val data: T? = null) : Result<T>()
    /**
     * Defaults give code -1 and a generic network-failure message when callers omit both.
     */
    data class Error(val code: Int = -1, val message: String = "网络可能存在异常，请稍后再试") : Result<Nothing>()
}
