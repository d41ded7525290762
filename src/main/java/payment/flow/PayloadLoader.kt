package payment.flow

import domain.ResetSignal
import errors.StoredError

/**
 * Loads the error screen payload from the stored error and the fetched manifest.
 */
class PayloadLoader(
    private val viewModel: ErrorViewModel,
) : suspend () -> Payload {

    override suspend fun invoke(): Payload {
        // ResetSignal is emitted before the fetch, so listeners reset even if the fetch then
        // fails.
        viewModel.eventBus.events.emit(ResetSignal)

        // A failing fetch propagates and aborts the load.
        val manifest = viewModel.syncFetcher.fetch().manifest

        val error = (viewModel.errorRepository.get() as StoredError?)?.error

        return Payload(
            error = requireNotNull(error),
            disableLinkMoreAccounts = manifest.disableLinkMoreAccounts,
            allowManualEntry = manifest.allowManualEntry,
        )
    }
}
