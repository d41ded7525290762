// Stand-in for the data transport runtime's job service: a plain JobService whose work ends through jobFinished.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters) = true

    override fun onStopJob(params: JobParameters) = true
}
