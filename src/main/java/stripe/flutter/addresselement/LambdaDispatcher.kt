/*
 * Packs many unrelated two-argument callbacks into one class: lambdaType picks a branch, arg is
 * the object that branch captured, and p0 and p1 are cast to whatever that branch expects. A cast
 * that does not match throws ClassCastException, so lambdaType and arg must be chosen together.
 * The branches fall into a few groups: render calls that pass arg, the composer and fixed change
 * flags; reducers that return a copied state; comparators that return negative, zero or positive
 * Ints; lifecycle hooks that sync a pending value and start collectors; and the address-sheet
 * handler that forwards details over a method channel.
 */
package stripe.flutter.addresselement

import address.AddressDetailsResult
import address.AddressFormModel
import address.AddressViews
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import asyncresult.AsyncComplete
import asyncresult.AsyncResult
import bannerviews.BannerViews
import banners.BannerModel
import bridge.PendingResult
import bridge.ResultMap
import cardviews.CardEntryView
import cardviews.CardForm
import cardviews.CardWidgetModel
import cardviews.FormStateCollector
import cardviews.MultilineStateCollector
import cardviews.NumberStateCollector
import channels.ChannelBinding
import choices.Choice
import collections.ListAccess
import collectors.SafeEmitter
import com.stripe.android.financialconnections.FinancialConnectionsSheetActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import coroutines.JobKey
import coroutines.JobState
import coroutines.CoroutineLauncher as Launcher
import coroutines.ParentLink
import coroutines.UnmatchedBranchException
import dialogs.DialogState
import dialogviews.DialogViews
import display.DisplayInfo
import elements.FieldGroup
import elements.FieldRow
import entries.FieldEntry
import errorviews.ErrorViews
import events.EventEmitter
import fields.FieldState
import formfields.FieldConfig
import formviews.FormViews
import holders.ValueHolder
import holds.HoldState
import holds.HoldViewModel
import io.flutter.plugin.common.MethodChannel
import java.text.Collator
import kotlin.coroutines.CoroutineContext.Element as ContextElement
import kotlinx.coroutines.Job as WorkJob
import labels.LabelTable
import lists.NamedItem
import loading.LoadingState
import maps.MapBuilder
import methods.BrandType
import methods.SavedMethod
import pages.PageModel
import promptviews.PromptViews
import prompts.PromptState
import requests.RequestArgs
import results.ResultScreenState
import results.ResultSelection
import results.ResultViewModel
import rows.RowModel
import scopes.ScopedTask
import screenstate.ScreenModel
import selection.SelectionMapper
import sheets.SheetContent
import sheetviews.SheetViews
import sources.MethodListSource
import sources.SourceState
import sources.SourceUiState
import specs.BrandSpec
import specs.FieldSpec
import textviews.ResourceText
import ui.ChangeFlags
import androidx.compose.runtime.Composer as UiComposer

/**
 * Two-argument callback whose behaviour is selected by [lambdaType] and which works on [arg].
 */
class LambdaDispatcher (
    @JvmField val arg: Any?,
    @JvmField val lambdaType: Int
) : (Any?, Any?) -> Any? {

    // The middle argument is accepted but not used.
    constructor(arg: Any?, marker: Int, lambdaType: Int) : this(arg, lambdaType)

    override operator fun invoke (p0: Any?, p1: Any?): Any? {

        // Any lambdaType not listed, including negatives and anything above 28, falls into the
        // last branch and renders a dialog.
        return when (lambdaType) {
            // Handles the address sheet's outcome: p0 is a pending result and p1 holds the
            // details, which are null when there are none.
            0 -> {
                val pending = p0 as PendingResult?
                val details = p1 as AddressDetailsResult?
                val view = arg as AddressSheetView
                if (details != null) {
                    // With details, builds a nested map whose keys are what the channel receives.
                    // Address fields become null when address is null, and isCheckboxSelected
                    // defaults to false.
                    val outputMap = ResultMap()
                    outputMap.put("name", details.name)
                    val addressMap = ResultMap()
                    val address = details.address
                    addressMap.put("city", address?.city)
                    addressMap.put("country", address?.country)
                    addressMap.put("line1", address?.line1)
                    addressMap.put("line2", address?.line2)
                    addressMap.put("postalCode", address?.postalCode)
                    addressMap.put("state", address?.state)
                    outputMap.put("address", addressMap)
                    outputMap.put("phone", details.phone)
                    outputMap.put("isCheckboxSelected", details.isCheckboxSelected ?: false)
                    val channel = view.bridgeContext.channel
                    // Nothing is emitted when the channel has no handler bound, yet awaitingResult
                    // is still reset below.
                    val handler = ChannelBinding(channel, 19).handler as ValueHolder?
                    if (handler != null) {
                        val eventType = AddressSheetEvent.OnSubmit
                        val emitter = (handler.value as ChannelBinding).emitter as EventEmitter
                        // The event name comes from the event's ordinal: 0 maps to
                        // topSubmitAction, 1 maps to topErrorAction, and any other ordinal throws
                        // UnmatchedBranchException before anything is sent.
                        val eventName = when (eventType.ordinal) {
                            0 -> "topSubmitAction"
                            1 -> "topErrorAction"
                            else -> throw UnmatchedBranchException()
                        }
                        (emitter.channel as MethodChannel).invokeMethod(eventName, outputMap)
                    }
                } else {
                    // Without details, the pending result goes to the view's cancel path instead
                    // of being emitted.
                    view.cancel(pending)
                }
                // Cleared on both paths, after either emitting or canceling.
                view.awaitingResult = false
                Unit
            }
            // Branches 1, 2, 3, 7, 9, 10, 16, 17, 19, 24, 26, 27, 28 and the default only render.
            // In each, p0 is the composer and arg is the model, a fixed ChangeFlags value is
            // passed, and p1 is ignored.
            1 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(9)
                FormViews.renderFieldGroup(arg as FieldGroup, composer, flags)
                Unit
            }
            2 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                FormViews.renderFieldRow(arg as FieldRow, composer, flags)
                Unit
            }
            3 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(7)
                FormViews.renderScreen(arg as ScreenModel, composer, flags)
                Unit
            }
            // Reducer for a loading state: the request's value is passed only when async is
            // AsyncComplete and null otherwise, while async itself is always passed.
            4 -> {
                val state = p0 as LoadingState
                val async = p1 as AsyncResult
                val value = (arg as RequestArgs).value
                LoadingState.copyWith(state, if (async !is AsyncComplete) null else value, null, null, async, 6)
            }
            // Picks the saved method to turn into a selection: p1 if it is non-null, otherwise
            // whatever ListAccess.elementOrNull takes from p0. The result is null when neither
            // yields a method, and the source's config and selection context pass through to
            // SelectionMapper.
            5 -> {
                val paymentMethods = p0 as List<*>
                var selected = p1 as SavedMethod?
                val source = arg as MethodListSource
                val config = source.config
                if (selected == null) {
                    selected = ListAccess.elementOrNull(paymentMethods) as SavedMethod?
                }
                if (selected != null) {
                    SelectionMapper.toSelection(selected, source.selectionContext, config, null)
                } else {
                    null
                }
            }
            // Builds the UI state for a source, with p0 as the enabled flag.
            6 -> {
                val enabled = p0 as Boolean
                val labels = p1 as LabelTable?
                val source = arg as SourceState
                val id = source.id
                val display = source.display
                var updatedDisplay: DisplayInfo? = null
                // When display info exists, copyWith receives the label that labels holds for the
                // source id; that label is null when labels is null or has no entry. A source
                // without display info keeps a null display.
                if (display != null) {
                    val label = labels?.find(id)?.label
                    updatedDisplay = DisplayInfo.copyWith(display, null, label, 1)
                }
                SourceUiState(id, enabled, source.mode, source.header, source.items, updatedDisplay)
            }
            7 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                ErrorViews.render(arg as Throwable, composer, flags)
                Unit
            }
            8 -> {
                // Counts matching context elements; the job element must descend from the collecting job.
                var count = p0 as Int
                val element = p1 as ContextElement
                val key = element.key
                // The collector's context is looked up by each element's key, and the running
                // count from p0 is returned, so this folds over a whole context.
                val collected = (arg as SafeEmitter).collectContext.get(key)
                // For the job element, the walk climbs parents from the emitting job, passing over
                // ScopedTask jobs. It stops at the first job that is either the collector's own
                // job or not a ScopedTask.
                if (key === JobKey.instance) {
                    val expected = collected as WorkJob?
                    var current: WorkJob? = element as WorkJob
                    var found: WorkJob? = null
                    while (current != null) {
                        if (current === expected || current !is ScopedTask) {
                            found = current
                            break
                        }
                        val link = JobState.parentHandle.get(current) as ParentLink?
                        current = link?.parent
                    }
                    // Throws unless the walk stopped at the collector's own job. For example, an
                    // emission from a job that is neither a ScopedTask nor the collector's job
                    // stops at that job and fails here.
                    if (found !== expected) {
                        val message = ("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                found + ", expected child of " + expected +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                        throw IllegalStateException(message)
                    }
                    // A null expected job matches only when the walk runs off the top of the
                    // chain, and in that case it adds nothing to the count.
                    if (expected != null) {
                        count++
                    }
                } else if (element !== collected) {
                    // Any other element that differs from the collector's element sets the count
                    // to Int.MIN_VALUE. Later increments leave it negative unless more than two
                    // billion elements follow.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            9 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(9)
                SheetViews.render(arg as SheetContent, composer, flags)
                Unit
            }
            10 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(9)
                com.bumptech.glide.e_2.f(arg as PageModel, composer, flags)
                Unit
            }
            // Sets the choice on the held state with a compare-and-set loop. If another writer
            // changes the value between the read and the write, compareAndSet fails and the copy
            // is rebuilt from the new value, so that writer's change is not lost.
            11 -> {
                val choice = p0 as Choice
                val flow = (arg as HoldViewModel).store.stateFlow
                while (true) {
                    val value = flow.value
                    if (flow.compareAndSet(value, HoldState.copyWith(value as HoldState, null, false, null, false, null, choice, 31))) break
                }
                Unit
            }
            // Returns a one-entry map from the spec's identifier to an entry holding the text from
            // p1 and the flag from p0.
            12 -> {
                val flag = p0 as Boolean
                val fieldValue = p1 as String
                val identifier = (arg as FieldSpec).identifier
                val entry = FieldEntry(fieldValue, flag)
                MapBuilder.singleton(Pair(identifier, entry))
            }
            // Creates the result through the spec's factory, passing the brand, the text and the
            // brand's code.
            13 -> {
                val brand = p0 as BrandType
                val fieldValue = p1 as String
                (arg as BrandSpec).factory.create(brand, fieldValue, brand.code())
            }
            // Comparator that orders named items by the collator's locale-sensitive rules rather
            // than by raw char codes.
            14 -> {
                val first = p0 as NamedItem
                val second = p1 as NamedItem
                val firstName = first.name
                val secondName = second.name
                (arg as Collator).compare(firstName, secondName)
            }
            // Validity check: true when value is at least minLength long, with null meaning 0, or
            // whenever the config is optional. For example, "ab" with minLength 3 is false unless
            // the config is optional, and with a null minLength any string passes.
            15 -> {
                val value = p0 as String
                val minLength = p1 as Int?
                value.length >= (minLength ?: 0) || (arg as FieldConfig).isOptional
            }
            16 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                AddressViews.renderForm(arg as AddressFormModel, composer, flags)
                Unit
            }
            17 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                AddressViews.renderField(arg as FieldState, composer, flags)
                Unit
            }
            // Comparator that returns -1 when first's id matches the preferred method (even if
            // second's also matches), 1 when only second's matches, and 0 otherwise. For example,
            // sorting [a, p, b] with p preferred puts p first, and a stable sort keeps a before b.
            18 -> {
                val first = p0 as SavedMethod
                val second = p1 as SavedMethod
                val preferred = arg as SavedMethod
                if (first.id == preferred.id) {
                    -1
                } else if (second.id == preferred.id) {
                    1
                } else {
                    0
                }
            }
            19 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                (arg as FinancialConnectionsSheetActivity).j(flags, composer)
                Unit
            }
            // Branches 20 to 22 push the pending value into the view model only when it is
            // non-null and differs from the current one, so an equal value does not trigger a
            // redundant update.
            20 -> {
                val owner = p0 as LifecycleOwner
                val viewModel = p1 as CardWidgetModel
                val entryView = arg as CardEntryView
                val value = entryView.pendingValue
                if (value != null && viewModel.currentValue != value) {
                    viewModel.updateValue(value)
                }
                Unit
            }
            21 -> {
                val owner = p0 as LifecycleOwner
                val viewModel = p1 as CardWidgetModel
                val form = arg as CardForm
                val value = form.pendingValue
                if (value != null && viewModel.currentValue != value) {
                    viewModel.updateValue(value)
                }
                // Then starts a collector of the view model's state flow for this form in the
                // owner's lifecycleScope, so the collector is canceled when that lifecycle is
                // destroyed.
                Launcher.launch(owner.lifecycleScope, null, FormStateCollector(owner, viewModel.stateFlow, null, form), 3)
                Unit
            }
            22 -> {
                val owner = p0 as LifecycleOwner
                val viewModel = p1 as CardWidgetModel
                val widget = arg as CardMultilineWidget
                val value = widget.T
                if (value != null && viewModel.currentValue != value) {
                    viewModel.updateValue(value)
                }
                Launcher.launch(owner.lifecycleScope, null, MultilineStateCollector(owner, viewModel.stateFlow, null, widget), 3)
                Unit
            }
            // Only starts the collector; no pending value is synced for the number field.
            23 -> {
                val owner = p0 as LifecycleOwner
                val viewModel = p1 as CardWidgetModel
                val scope = owner.lifecycleScope
                val numberField = arg as CardNumberEditText
                Launcher.launch(scope, null, NumberStateCollector(owner, viewModel.stateFlow, null, numberField), 3)
                Unit
            }
            24 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                ResourceText.render(arg as Int?, composer, flags)
                Unit
            }
            // Reducer for the result screen: it acts only when a selection exists and the view
            // model returns a choice for that selection's primaryEnabled value and p1. The
            // selection is then rebuilt with that choice and every other field unchanged;
            // otherwise the state is returned as it is.
            25 -> {
                var state = p0 as ResultScreenState
                val flag = p1 as Boolean
                val selection = state.selection
                var choice: Choice? = null
                if (selection != null) {
                    choice = (arg as ResultViewModel).choiceFor(selection.primaryEnabled, flag)
                }
                if (selection != null && choice != null) {
                    state = ResultScreenState.copyWith(
                        state,
                        false,
                        ResultSelection(
                            selection.resultIdentifier,
                            selection.name,
                            selection.label,
                            selection.description,
                            selection.caption,
                            choice,
                            selection.primaryEnabled,
                            selection.secondaryEnabled
                        ),
                        1
                    )
                }
                state
            }
            26 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                BannerViews.render(arg as BannerModel, composer, flags)
                Unit
            }
            27 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                com.bumptech.glide.d_2.s(arg as RowModel, composer, flags)
                Unit
            }
            28 -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                PromptViews.render(arg as PromptState, composer, flags)
                Unit
            }
            else -> {
                val composer = p0 as UiComposer
                val flags = ChangeFlags.update(1)
                DialogViews.render(arg as DialogState, composer, flags)
                Unit
            }
        }
    }

}
