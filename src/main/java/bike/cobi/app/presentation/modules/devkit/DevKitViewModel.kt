/*
 * Drives the screen that hosts a DevKit module. initWithModuleAndContext subscribes to the
 * contact-chooser state and favourite contacts in the app state store, then loads the module by id
 * and passes it to initWithLoadedModule. That method picks the starting DevKitContext and turns
 * gateway messages (close, clock visibility, thumb-controller mapping) into LiveData. Thumb
 * actions enter through handleInterfaceAction and go either to the contact chooser or to the
 * DevKit app, depending on whether the chooser is shown. The clock appears five seconds after
 * loading ends unless a clockVisible message has hidden it, so clockHiddenByDevkit is shared
 * between that message handler and the timer.
 */
package bike.cobi.app.presentation.modules.devkit

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.dashboard.ILegalWarningViewModel
import bike.cobi.app.presentation.dashboard.LegalWarningType
import bike.cobi.app.presentation.dashboard.RegularLegalWarning
import bike.cobi.domain.AppState
import bike.cobi.domain.HideContactChooser
import bike.cobi.domain.dispatch
import bike.cobi.domain.entities.contacts.Contact
import bike.cobi.domain.entities.contacts.ContactChooserState
import bike.cobi.domain.favoriteContactsWithNumbers
import bike.cobi.domain.services.devkit.IDevKitService
import bike.cobi.domain.services.devkit.data.DevKitApp
import bike.cobi.domain.services.devkit.data.DevKitContext
import bike.cobi.domain.services.modules.DevKitModule
import bike.cobi.domain.services.modules.Module
import bike.cobi.domain.services.modules.ModuleService
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.SpecTools
import bike.cobi.domain.spec.dataplatform.definitions.MessageObserver
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.domain.spec.protocol.Devkit
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import bike.cobi.domain.spec.protocol.types.structs.ContactData
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DevKitViewModel @Inject constructor(
        private val gateway: MixedGateway,
        private val appStateStore: IStore<AppState>,
        private val moduleService: ModuleService,
        private val thumbController: ThumbController,
        private val schedulerFactory: SchedulerFactory,
        private val devKitService: IDevKitService,
        private val themeService: ThemeService,
        private val resources: Resources) : ReactiveViewModel(), ILegalWarningViewModel {

    /**
     * Set from the DevKit's clockVisible messages; while true, the delayed timer in
     * loadingStateChanged never makes the clock visible.
     */
    private var clockHiddenByDevkit: Boolean = false
    /**
     * Pending five-second reveal of the clock; each loadingStateChanged call disposes it and may
     * replace it, so only the latest loading state counts.
     */
    private var clockTimer: Disposable? = null
    /**
     * Assigned in initWithLoadedModule; as a lateinit property it throws if read before that.
     */
    private lateinit var defaultContext: DevKitContext

    override var doNotShowAgainSelected = false

    val clockVisible: MutableLiveData<Boolean> = MutableLiveData()
    val editModeVisible: MutableLiveData<Boolean> = MutableLiveData()
    val closeRequests: MutableLiveData<Unit> = MutableLiveData()
    val actionsForDevkit: MutableLiveData<ExternalInterfaceAction> = MutableLiveData()
    val contactChooserAction: MutableLiveData<ContactChooserAction> = MutableLiveData()
    val devKitContext: MutableLiveData<DevKitContext> = MutableLiveData()
    /**
     * Cancel icon while the context is in edit mode, pencil icon otherwise; it is recomputed
     * whenever devKitContext changes.
     */
    val editBtnDrawable = Transformations.map(devKitContext) { if (it.isEdit) R.drawable.ic_cancel else R.drawable.ic_mode_edit }

    val module: MutableLiveData<Module> = MutableLiveData()
    val app: MutableLiveData<DevKitApp> = MutableLiveData()

    val contactChooserState = MutableLiveData<ContactChooserState>()
    val contacts: MutableLiveData<List<Contact>> = mutableLiveData(emptyList())
    val contactsBackgroundColor = mutableLiveData(0)
    val contactsErrorTitle = MutableLiveData<String>()
    val contactsErrorSubtitle = MutableLiveData<String>()

    /**
     * Both container flags come straight from whichever ContactChooserState the store last
     * emitted.
     */
    val shouldShowContactContainer = Transformations.map(contactChooserState) { it.showContainer }
    val shouldShowContactErrorContainer = Transformations.map(contactChooserState) { it.showErrorContainer }

    // region ILegalWarningViewModel
    override val legalWarningType: LiveData<LegalWarningType> = mutableLiveData<LegalWarningType>(RegularLegalWarning)
    override val legalWarningVisible = MutableLiveData<Boolean>()
    override val hasWarningBeenAcknowledgedBefore = mutableLiveData(true)
    override val acknowledgementFailed = SingleLiveEvent<Unit>()
    override val loaderVisible = mutableLiveData(false)
    override val acknowledgeButtonVisible: MutableLiveData<Boolean> = mutableLiveData(true)
    // endregion

    private val producer = BehaviorProcessor.create<Message<*>>()
    /**
     * Forwards every gateway message into producer; it is added to the gateway in
     * initWithLoadedModule and removed in onCleared.
     */
    private val observer = MessageObserver<Any> { producer.onNext(it); }

    val userAgent = "RideKit.example Devkit Android - spec ${SpecTools.version()}"

    private fun initWithLoadedModule(module: DevKitModule, preferredContext: DevKitContext) {
        val app = module.app

        defaultContext = preferredContext
        this.module.postValue(module)
        this.app.postValue(app)

        // Asks DevKitContext for a context compatible with the preferred one and the app's
        // supportedContexts. A null result throws IllegalStateException through error(), inside
        // the getModuleById subscriber.
        val devKitContext = DevKitContext.firstSupportedContext(
                defaultContext, app.supportedContexts
        ) ?: error("The specified DevKit app, ${app.name}, " +
                "cannot be launched in the specified context, $preferredContext")

        this.devKitContext.postValue(devKitContext)
        // The edit button is offered only when the chosen context can switch within the app's
        // supported contexts; the clock starts hidden until loadingStateChanged reveals it.
        editModeVisible.postValue(devKitContext.canSwitchContext(app.supportedContexts))
        clockVisible.postValue(false)

        themeService.observeActiveTheme().map { it.backgroundColor }
                .subscribe(contactsBackgroundColor::postValue).autoClear()

        // region Legal warning
        moduleService.shouldShowLegalWarning(module.id)
                .subscribe(legalWarningVisible::postValue).autoClear()
        // endregion

        gateway.addMessageObserver(observer)

        // Each close message from the DevKit becomes one close request for the view.
        gateway.observeWriteMessages(Devkit.close)
                .subscribe { closeRequests.postValue(Unit) }.autoClear()

        // The payload is the requested visibility. true clears clockHiddenByDevkit and shows the
        // clock; false hides it and also blocks the pending delayed reveal.
        gateway.observeWriteMessages(App.clockVisible)
                .subscribe { setClockHiddenByDevkit(!it.payload()) }.autoClear()

        gateway.observeWriteMessages(Devkit.overrideThumbControllerMapping)
                .subscribe {
                    val overrideOnPickerMenu = it.payload()

                    // Mapping overrides apply only while the current context is in the dashboard.
                    // If no context has been set yet (value null), the message is dropped; because
                    // postValue is asynchronous, this can still be the case just after init.
                    val context = this.devKitContext.value
                    if (context == null || !context.isInDashboard()) return@subscribe

                    // true selects the PICKER mapping and false restores DEFAULT.
                    thumbController.replaceThumbControllerMapping(
                            if (overrideOnPickerMenu) ThumbControllerMapping.PICKER else ThumbControllerMapping.DEFAULT
                    )
                }.autoClear()
    }

    private fun setClockHiddenByDevkit(value: Boolean) {
        clockHiddenByDevkit = value
        clockVisible.postValue(!value)
    }

    // region ILegalWarningViewModel
    override fun acknowledgeByButtonClick() {
        // The dismissal is stored only if do-not-show-again is ticked and the module has loaded;
        // the warning is hidden in every case.
        if (doNotShowAgainSelected) {
            val moduleId = module.value?.id
            if (moduleId != null) {
                moduleService.markLegalWarningDismissed(moduleId)
                        .subscribe().autoClear()
            }
        }

        legalWarningVisible.postValue(false)
    }

    /**
     * Any user interaction is treated exactly like pressing the acknowledge button.
     */
    override fun acknowledgeByUserInteraction() = acknowledgeByButtonClick()
    // endregion

    fun contactSelected(contact: Contact) {
        val number = contact.primaryPhoneNumber!!.number // should not be null since data here should only return contacts with a phone number
        // Only the phone number is sent to the DevKit app, and the chooser is then closed through
        // the store.
        val data = ContactData(number, "", "")
        gateway.notify(App.contact, data)

        hideContactChooser()
    }

    fun handleInterfaceAction(action: ExternalInterfaceAction) {
        // While the chooser is shown, it takes the actions: DOWN cancels, SELECT picks, and
        // LEFT/RIGHT scroll. Other actions are dropped and never reach the DevKit app. When the
        // chooser is hidden, devKitService decides whether an action is forwarded.
        if (contactChooserState.value == ContactChooserState.SHOWN) {
            val contactChooserAction = when (action) {
                ExternalInterfaceAction.DOWN -> ContactChooserAction.CANCEL
                ExternalInterfaceAction.SELECT -> ContactChooserAction.SELECT
                ExternalInterfaceAction.LEFT -> ContactChooserAction.SCROLL_LEFT
                ExternalInterfaceAction.RIGHT -> ContactChooserAction.SCROLL_RIGHT
                else -> null
            }

            if (contactChooserAction != null) {
                this.contactChooserAction.postValue(contactChooserAction)
            }
        } else if (devKitService.shouldForwardInterfaceActionToJS(action)) {
            actionsForDevkit.postValue(action)
        }
    }

    fun hideContactChooser() {
        // Closing goes through the store, so contactChooserState updates through the subscription
        // set up in initWithModuleAndContext.
        appStateStore.dispatch(HideContactChooser)
    }

    /**
     * Store subscriptions start before the module is looked up. The module found for id is cast to
     * DevKitModule, so any other module type throws ClassCastException.
     */
    fun initWithModuleAndContext(id: String, preferredContext: DevKitContext) {
        appStateStore.observeDistinct { it.devKitContactChooserState }
                .subscribe { devKitContactChooserState: ContactChooserState ->
                    contactChooserState.postValue(devKitContactChooserState)
                    // Both error texts follow showPermissionError: the no-permission strings when
                    // it is true, the no-contacts strings otherwise.
                    contactsErrorTitle.postValue(resources.getString(if (devKitContactChooserState.showPermissionError) R.string.contacts_no_permission_title_experience else R.string.contacts_no_contacts_title_experience))
                    contactsErrorSubtitle.postValue(resources.getString(if (devKitContactChooserState.showPermissionError) R.string.contacts_no_permission_explanation_experience else R.string.contacts_no_contacts_explanation_experience))
                }.autoClear()

        appStateStore.observeDistinct { it.favoriteContactsWithNumbers }
                .subscribe { contacts.postValue(it) }.autoClear()

        moduleService.getModuleById(id)
                .subscribe { initWithLoadedModule(it as DevKitModule, preferredContext) }.autoClear()
    }

    fun loadingStateChanged(loading: Boolean) {
        // Any earlier timer is cancelled first. Example: loading false at t=0 schedules a reveal
        // at t=5s; loading true at t=2s cancels that reveal and hides the clock.
        clockTimer?.dispose()
        if (!loading) {
            // takeWhile checks clockHiddenByDevkit when the timer fires, so a hide message that
            // arrives during the five seconds stops the reveal.
            clockTimer = Observable.timer(5, TimeUnit.SECONDS, schedulerFactory.computation)
                    .takeWhile { !clockHiddenByDevkit }.subscribe { clockVisible.postValue(true) }
                    .also { it.autoClear() }
        } else {
            clockVisible.postValue(false)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Detaches the message observer that initWithLoadedModule added to the gateway.
        gateway.removeMessageObserver(observer)
    }

    /**
     * Returns true only if it left edit mode. It returns false when the context is not in edit
     * mode or cannot be switched.
     */
    fun switchBackFromSettings(): Boolean {
        val context = devKitContext.value
        if (context != null && context.isEdit) {
            return switchToSettingsOrBack()
        } else {
            return false
        }
    }

    /**
     * Returns true only when app, its supportedContexts and the current context all exist and the
     * context can switch; the toggled context is then posted. Because postValue is asynchronous, a
     * second call made right away may still see the old context.
     */
    fun switchToSettingsOrBack(): Boolean {
        val app = this.app.value
        if (app != null) {
            val supportedContexts = app.supportedContexts
            if (supportedContexts != null) {
                val context = devKitContext.value
                if (context != null) {
                    if (context.canSwitchContext(supportedContexts)) {
                        devKitContext.postValue(context.toggleSettingsIfPossible())
                        return true
                    }
                }
            }
        }

        return false
    }
}
