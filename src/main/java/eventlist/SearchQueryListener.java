/*
 * Turns search-text and filter changes into coroutine jobs on the event list view model, and the
 * kind picks which. Kind 0 handles a query. A null or empty query starts an unfiltered load. A
 * query of one or two characters only stops running work. Three or more characters start a search.
 * Any other kind launches a job that applies the given EventFilterEntity.
 */
package eventlist;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.e0_2;

import launch.ActiveJob;

import coroutines.CoroutineLauncher;

import app.list.model.EventFilterEntity;

import kotlin.Unit;

public final class SearchQueryListener implements Function1 {
   public final EventListViewModel owner;

   public final int kind;

   public SearchQueryListener(EventListViewModel vm, int kind) {
      this.kind = kind;
      this.owner = vm;
   }

   @Override
   public final Object invoke(Object what) {
      switch(this.kind) {
      case 0: {
         String query = (String)what;
         EventListViewModel vm = this.owner;
         // Example: "ab" cancels initJob and pagingJob and starts nothing. "abc" cancels both jobs
         // and stores a new SearchQueryJob in pagingJob.
         if (query != null && query.length() != 0) {
            ActiveJob initJob = vm.initJob;
            if (initJob != null) {
               initJob.cancel(null);
            }

            if (query.length() >= 3) {
               ActiveJob pagingJob = vm.pagingJob;
               if (pagingJob != null) {
                  pagingJob.cancel(null);
               }

               // The job is stored so the next keystroke can cancel it before launching another.
               vm.pagingJob = CoroutineLauncher.launch(e0_2.l(vm), null, null, new SearchQueryJob(vm, query, null, 0), 3);
            } else {
               ActiveJob pagingJob = vm.pagingJob;
               if (pagingJob != null) {
                  pagingJob.cancel(null);
               }
            }
         } else {
            ActiveJob pagingJob = vm.pagingJob;
            if (pagingJob != null) {
               pagingJob.cancel(null);
            }

            // An empty query cancels any search and starts a load with a null query. initJob is
            // not touched on this path.
            vm.pagingJob = CoroutineLauncher.launch(e0_2.l(vm), null, null, new SearchQueryJob(vm, null, null, 0), 3);
         }

         return Unit.INSTANCE;
      }
      default: {
         EventFilterEntity filter = (EventFilterEntity)what;
         EventListViewModel vm = this.owner;
         CoroutineLauncher.launch(e0_2.l(vm), null, null, new FilterApplyJob(vm, filter, null, 0), 3);
         return Unit.INSTANCE;
      }
      }
   }
}
