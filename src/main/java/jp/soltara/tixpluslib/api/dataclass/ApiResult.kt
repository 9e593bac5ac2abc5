package jp.soltara.tixpluslib.api.dataclass

/**
 * Outcome of a ticket API call.
 */
abstract class ApiResult

/** values: the ids or texts the call returned (e.g. unopened ticket ids) */
data class ApiSuccess(val values: List<String> = listOf()) : ApiResult()

data class ApiCommonError(val title: String, val message: String) : ApiResult()

/** The session is no longer valid: errCode from the server, transferUrl the login page to open. */
data class ApiLogoutError(val errCode: Int, val transferUrl: String?) : ApiResult()

/** A status other than success or error, e.g. "unregistered", "agree", "reject". */
data class ApiOtherStatus(val status: String) : ApiResult()
