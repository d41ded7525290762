package activityhost

/** Owner of the hosted activity; [activityFinished] records that the activity was finished. */
class ActivityController {
    var activityFinished = false
}
