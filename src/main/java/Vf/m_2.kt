package Vf

import kotlinx.coroutines.Job

/** The link from a job to its [parent]. */
class m_2(val parent: Job)
