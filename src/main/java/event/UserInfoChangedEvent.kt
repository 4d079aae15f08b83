package event

/** Posted on the EventBus when the logged-in user is saved or cleared; loginFrom says how they logged in (0 after clearing). */
class UserInfoChangedEvent(val loginFrom: Int)
