/*
 * Shows a mixed list of navigation targets in a RecyclerView: contacts with an address,
 * coordinates, routes, links, section dividers, plain text rows and blank spacers. getItemViewType
 * reads each entry's view type, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder copies the entry's data and click listener into that holder. Distances and
 * times are formatted with the injected UnitConverter in the current user's distance unit. addAll
 * and clear change the list silently, while insertEntryAt and removeEntryAt notify the
 * RecyclerView themselves.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.AddressUtil;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.contacts.contactlist.DividerItemDecoration;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.domain.utils.StringUtil;
import bike.cobi.stringutils.Strings;
import bike.cobi.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NavigationListAdapter extends RecyclerView.Adapter<NavigationListAdapter.NavigationListViewHolder> {

    /**
     * Contact addresses may span several lines, and onBindViewHolder joins them with this
     * separator so the address reads as one line of text.
     */
    private static final String CONTACT_STRING_SEPARATOR = ", ";
    private static final String CONTACT_STRING_LINE_BREAK = "\n";

    /**
     * Divider decoration for this list: isDecorated reports divider and space rows as undecorated
     * and every other holder type as decorated.
     */
    public static class NavigationListItemDecoration extends DividerItemDecoration {

        public NavigationListItemDecoration(final Context context) {
            super(context);
        }

        public NavigationListItemDecoration(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public NavigationListItemDecoration(final Context context, Drawable frontDivider) {
            super(context, frontDivider);
        }

        @Override
        protected boolean isDecorated(RecyclerView.ViewHolder itemHolder) {
            return !(itemHolder instanceof DividerViewHolder || itemHolder instanceof SpaceViewHolder);
        }
    }

    static class KomootViewHolder extends NavigationListViewHolder {
        @BindView(R.id.list_item_komoot_img)
        ImageView imageView;

        @BindView(R.id.list_item_komoot_text)
        TextView name;

        @BindView(R.id.list_item_komoot_distance)
        TextView distance;

        KomootViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class CoordinateViewHolder extends NavigationListViewHolder {
        @BindView(R.id.list_item_navigation_img)
        ImageView coordinateImageView;

        @BindView(R.id.list_item_navigation_text)
        TextView firstAddressLine;

        @BindView(R.id.list_item_navigation_summary)
        TextView secondAddressLine;

        @BindView(R.id.list_item_navigation_distance)
        TextView lastUseDate;

        CoordinateViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class ContactViewHolder extends NavigationListViewHolder {
        @BindView(R.id.list_item_contact_img)
        ImageView contactImgView;

        @BindView(R.id.list_item_contact_name)
        TextView contactName;

        @BindView(R.id.list_item_contact_data)
        TextView contactAddress;

        ContactViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class TextViewHolder extends NavigationListViewHolder {
        @BindView(R.id.list_item_text_text)
        TextView text;

        TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class LinkViewHolder extends NavigationListViewHolder {
        @BindView(R.id.list_item_link_text)
        TextView linkText;

        @BindView(R.id.list_item_link_img)
        ImageView linkImage;

        LinkViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The divider layout's root view is itself the text view, so this holder binds no fields and
     * onBindViewHolder casts parent instead.
     */
    private static class DividerViewHolder extends NavigationListViewHolder {
        DividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Blank row with no fields; onBindViewHolder has no branch for it, so only its layout is
     * shown.
     */
    private static class SpaceViewHolder extends NavigationListViewHolder {
        SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class NavigationListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the row: the target of each click listener set in onBindViewHolder, and the
         * text view of divider rows.
         */
        protected View parent;

        NavigationListViewHolder(final View view) {
            super(view);
            parent = view;
            // ButterKnife binds by the runtime class of this, so each subclass's BindView fields
            // are filled as soon as its constructor calls super.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Must be set before any coordinate or KomootViewHolder row is bound, because onBindViewHolder
     * calls these for those rows.
     */
    @Inject
    UnitConverter unitConverter;

    @Inject
    IUserService userService;

    private List<NavigationListAdapterEntries.Entry> entries;

    public NavigationListAdapter() {
        // entries starts empty, so getItemCount is 0 until addAll or insertEntryAt adds rows.
        InjectionManager.injectModules(this);
        entries = new ArrayList<>();
    }

    /**
     * Appends without notifying the RecyclerView; the caller must notify it afterwards, for
     * example with notifyDataSetChanged, or rows stay stale. clear behaves the same way.
     */
    public void addAll(List<? extends NavigationListAdapterEntries.Entry> elements) {
        entries.addAll(elements);
    }

    public void clear() {
        entries.clear();
    }

    public NavigationListAdapterEntries.Entry getEntryAt(int position) {
        return entries.get(position);
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder not in the current
     * data, and entries.get(-1) throws, so callers should check isViewHolderAdded first.
     * getViewTypeForViewHolder has the same rule.
     */
    public NavigationListAdapterEntries.Entry getEntryForViewHolder(RecyclerView.ViewHolder viewHolder) {
        return getEntryAt(getEntryPositionForViewHolder(viewHolder));
    }

    public int getEntryPositionForViewHolder(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * The returned type selects the layout and holder class in onCreateViewHolder, and
     * onBindViewHolder relies on that pairing when it casts the entry.
     */
    @Override
    public int getItemViewType(final int position) {
        return entries.get(position).getViewType();
    }

    public int getViewTypeForViewHolder(RecyclerView.ViewHolder viewHolder) {
        return entries.get(getEntryPositionForViewHolder(viewHolder)).getViewType();
    }

    /**
     * Shifts later entries up by one. Example: with five entries, inserting at 2 moves the old
     * entry 2 to index 3, and the range call marks rows from 2 onward as changed so they rebind.
     */
    public void insertEntryAt(NavigationListAdapterEntries.Entry entry, int position) {
        entries.add(position, entry);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, entries.size());
    }

    public boolean isViewHolderAdded(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION;
    }

    /**
     * Removes the entry and shifts later ones down, then marks rows from that position onward as
     * changed. An index outside 0 to size-1 throws before any notification.
     */
    public void removeEntryAt(int position) {
        entries.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, entries.size());
    }

    /**
     * Picks the branch by holder class and casts the entry to the matching subclass; the pairing
     * holds because the holder was created from this position's view type.
     */
    @Override
    public void onBindViewHolder(NavigationListViewHolder holder, int position) {
        NavigationListAdapterEntries.Entry entry = entries.get(position);
        // Entry itself returns 0, the contact type, so only its subclasses belong in the list; a
        // bare Entry would reach the ContactEntry cast here and throw.
        if(holder instanceof ContactViewHolder) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            NavigationListAdapterEntries.ContactEntry entryContact = (NavigationListAdapterEntries.ContactEntry) entry;

            // Without a photo URL the fallback contact bitmap is shown, which also replaces a
            // photo left by an earlier row on a recycled holder.
            if (entryContact.contact.getPhotoUrl() != null) {
                contactHolder.contactImgView.setImageURI(Uri.parse(entryContact.contact.getPhotoUrl()));
            } else {
                contactHolder.contactImgView.setImageBitmap(EnumResUtil.getContactsFallbackImage());
            }

            contactHolder.contactName.setText(entryContact.contact.getName());

            // Example: an address "Main St 1\n12345 Town" shows as "Main St 1, 12345 Town". An
            // empty address takes the else branch, which clears text a recycled holder may still
            // show.
            if (!Strings.isEmpty(entryContact.address.getAddress())) {
                contactHolder.contactAddress.setText(entryContact.address.getAddress().replaceAll(CONTACT_STRING_LINE_BREAK, CONTACT_STRING_SEPARATOR));
            } else {
                contactHolder.contactAddress.setText(null);
            }

            contactHolder.parent.setOnClickListener(entryContact.clickListener);
        } else if(holder instanceof CoordinateViewHolder) {
            CoordinateViewHolder coordinateHolder = (CoordinateViewHolder) holder;
            NavigationListAdapterEntries.CoordinateEntry entryCoordinate = (NavigationListAdapterEntries.CoordinateEntry) entry;
            coordinateHolder.coordinateImageView.setImageDrawable(entryCoordinate.drawable);
            Coordinate coordinate = entryCoordinate.coordinate;
            coordinateHolder.firstAddressLine.setText(StringUtil.trimNonPrintableChars(AddressUtil.getFirstAddressLine(coordinate)));
            coordinateHolder.secondAddressLine.setText(StringUtil.trimNonPrintableChars(AddressUtil.getSecondAddressLine(coordinate)));

            // Only non-favorite entries show a third line. Favorites get it cleared.
            if (!entryCoordinate.favorite) {
                // A last-use date takes precedence: it shows as a relative past time, and the
                // distance is then ignored even if known.
                if(entryCoordinate.coordinate.getLastUseDate() != null) {
                    long lastRideTimestamp = entryCoordinate.coordinate.getLastUseDate().getTime();
                    String unitListString = unitConverter.humanReadableTimeInPast(lastRideTimestamp);
                    coordinateHolder.lastUseDate.setText(unitListString);
                } else if(entryCoordinate.distanceMeters >= 0) {
                    IUser user = userService.getMyUser();
                    // The tilde marks the value as approximate; e.g. 1500 meters shows as "~"
                    // followed by the converter's text for 1500 meters in the user's unit.
                    String unitListString = "~" + unitConverter.getNavigationDistanceFromMeters(entryCoordinate.distanceMeters, user.getDistanceUnit(), true);
                    coordinateHolder.lastUseDate.setText(unitListString);
                } else {
                    coordinateHolder.lastUseDate.setText(null);
                }
            } else {
                coordinateHolder.lastUseDate.setText(null);
            }

            coordinateHolder.parent.setOnClickListener(entryCoordinate.clickListener);
        } else if(holder instanceof KomootViewHolder) {
            KomootViewHolder komootHolder = (KomootViewHolder) holder;
            NavigationListAdapterEntries.KomootEntry entryKomoot = (NavigationListAdapterEntries.KomootEntry) entry;
            komootHolder.imageView.setImageDrawable(entryKomoot.drawable);
            komootHolder.name.setText(entryKomoot.route.getTrack().getName());
            // Unlike coordinate rows, the route distance is shown without a tilde and without a
            // check for a negative value.
            komootHolder.distance.setText(unitConverter.getNavigationDistanceFromMeters(entryKomoot.route.getDistance(), userService.getMyUser().getDistanceUnit(), true));

            komootHolder.parent.setOnClickListener(entryKomoot.clickListener);
        } else if(holder instanceof DividerViewHolder) {
            // Requires the divider layout's root view to be a TextView; any other root makes this
            // cast throw.
            TextView text = (TextView) holder.parent;
            NavigationListAdapterEntries.DividerEntry entryDivider = (NavigationListAdapterEntries.DividerEntry) entry;
            text.setText(entryDivider.text);
        } else if(holder instanceof LinkViewHolder) {
            LinkViewHolder linkHolder = (LinkViewHolder) holder;
            NavigationListAdapterEntries.LinkEntry entryLink = (NavigationListAdapterEntries.LinkEntry) entry;
            linkHolder.linkText.setText(entryLink.text);
            linkHolder.linkImage.setImageDrawable(entryLink.drawable);

            linkHolder.parent.setOnClickListener(entryLink.clickListener);
        } else if(holder instanceof TextViewHolder) {
            TextViewHolder textHolder = (TextViewHolder) holder;
            NavigationListAdapterEntries.TextEntry entryText = (NavigationListAdapterEntries.TextEntry) entry;
            textHolder.text.setText(entryText.text);
        }
    }

    @Override
    public NavigationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigationListViewHolder viewHolder;
        View view;

        switch (viewType) {
            case NavigationListAdapterEntries.VIEWTYPE_KOMOOT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_komoot, parent, false);
                viewHolder = new KomootViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_COORDINATE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_navigation, parent, false);
                viewHolder = new CoordinateViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_CONTACT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
                viewHolder = new ContactViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_LINK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_link, parent, false);
                viewHolder = new LinkViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_DIVIDER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_divider, parent, false);
                viewHolder = new DividerViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_TEXT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text, parent, false);
                viewHolder = new TextViewHolder(view);
                break;
            case NavigationListAdapterEntries.VIEWTYPE_SPACE:
            // Unknown view types fall through to the space layout, so an unexpected type shows a
            // blank row instead of failing here.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_space, parent, false);
                viewHolder = new SpaceViewHolder(view);
                break;
        }

        return viewHolder;
    }
}
