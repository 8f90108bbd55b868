/*
 * Shows a list of place categories in a RecyclerView and narrows it by a typed query; each row has
 * an icon chosen from the category's display name, the name itself, and a click callback. Two
 * lists are kept: allPlaces, the full set given at construction, and places, the subset currently
 * displayed. getItemCount and onBindViewHolder read only places. The nested filter reads
 * allPlaces, builds the matches, then on publishing replaces places and asks the RecyclerView to
 * rebind everything. Click handlers read the listener field when a tap happens, so
 * setOnPlaceClickListener may be called before or after rows are bound.
 */
package trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.AppContent.placearoundme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import trending.app.currentmobiletracker.mobilenumberlocator.callerid.status2020.R;

/**
 * Acting as both Adapter and Filterable lets the same instance be set on a RecyclerView for
 * display and used through getFilter().filter(query) to change what that RecyclerView shows.
 */
public class PlaceAdapter extends RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder> implements Filterable {
    /**
     * Receives row clicks; it stays null until setOnPlaceClickListener is called, and while it is
     * null clicks do nothing.
     */
    private OnPlaceClickListener listener;
    /**
     * Source list for every filter pass; right after the constructor it is the very same list
     * object as places.
     */
    public ArrayList<PlaceItem> allPlaces = new ArrayList<>();
    /**
     * Created on the first getFilter call and reused by every later call.
     */
    private PlaceFilter placeFilter;
    /**
     * Rows currently shown, replaced wholesale by publishResults: either with a new list of
     * matches or with allPlaces itself when the query is empty.
     */
    public ArrayList<PlaceItem> places = new ArrayList<>();

    public interface OnPlaceClickListener {
        /**
         * position is the adapter position captured when the row was bound, while name is read
         * from places at the moment of the click.
         */
        void onPlaceClick(int position, String name);
    }

    /**
     * Holds the three child views of an item_places row, looked up once when the holder is created
     * so binding does not search the view tree again.
     */
    public class PlaceViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        LinearLayout placeLayout;
        TextView nameText;

        public PlaceViewHolder(View view) {
            super(view);
            // This container, not the text or icon alone, gets the click listener in
            // onBindViewHolder, so a tap anywhere inside it reports the row.
            this.placeLayout = (LinearLayout) view.findViewById(R.id.llPlaceSelect);
            this.nameText = (TextView) view.findViewById(R.id.txtPlaceName);
            this.iconView = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Both fields take the caller's list by reference with no copy, so places and allPlaces are
     * one object until the filter publishes a non-empty query result.
     */
    public PlaceAdapter(Context context, ArrayList<PlaceItem> arrayList) {
        this.places = arrayList;
        this.allPlaces = arrayList;
    }

    @Override
    public int getItemCount() {
        // Counts only the displayed subset, so after a filter with three matches RecyclerView
        // binds positions 0 to 2 only.
        return this.places.size();
    }

    @Override
    public long getItemId(int i) {
        // i indexes allPlaces, which may be longer than places; the result is where that item
        // first occurs in places by indexOf, which is -1 if it is absent, or i itself when places
        // is null. While both fields share one list, the result is i unless an earlier element is
        // equal to it.
        return this.places != null ? this.places.indexOf(this.allPlaces.get(i)) : i;
    }

    /**
     * Replaces any earlier listener; passing null turns click callbacks off again.
     */
    public void setOnPlaceClickListener(OnPlaceClickListener onPlaceClickListener) {
        this.listener = onPlaceClickListener;
    }

    /**
     * Binds one displayed row in two steps: the name is mapped to a category number, then the
     * number to a drawable, before the text and click handler are set.
     */
    @Override
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, int i) {
        // Marking the holder not recyclable keeps RecyclerView from returning it to its pool, so
        // scrolling needs new holders from onCreateViewHolder instead of reusing this one.
        placeViewHolder.setIsRecyclable(false);
        // Category number: 0 to 74 for the listed names, -1 for anything else.
        int i2;
        // Matching uses exact, case-sensitive String equality, so "cafe" or "Cafe " gets -1. For
        // example "Cafe" gives 12, and the second switch turns 12 into nbp_cafe.
        switch (this.places.get(i).getName()) {
            case "Airport":
                i2=0;
                break;
            case "Amusement park":
                i2=1;
                break;
            case "Aquarium":
                i2=2;
                break;
            case "Art gallery":
                i2=3;
                break;
            case "Atm":
                i2=4;
                break;
            case "Bakery":
                i2=5;
                break;
            case "Bank":
                i2=6;
                break;
            case "Beauty salon":
                i2=7;
                break;
            case "Bicycle store":
                i2=8;
                break;
            case "Book store":
                i2=9;
                break;
            case "Bowling alley":
                i2=10;
                break;
            case "Bus station":
                i2=11;
                break;
            case "Cafe":
                i2=12;
                break;
            case "Car dealer":
                i2=13;
                break;
            case "Car rental":
                i2=14;
                break;
            case "Car repair":
                i2=15;
                break;
            case "Car wash":
                i2=16;
                break;
            case "Casino":
                i2=17;
                break;
            case "Cemetery":
                i2=18;
                break;
            case "Clothing store":
                i2=19;
                break;
            case "City hall":
                i2=20;
                break;
            case "Church":
                i2=21;
                break;
            case "Convenience store":
                i2=22;
                break;
            case "Courthouse":
                i2=23;
                break;
            case "Dentist":
                i2=24;
                break;
            case "Department store":
                i2=25;
                break;
            case "Doctor":
                i2=26;
                break;
            case "Electrician":
                i2=27;
                break;
            case "Electronics store":
                i2=28;
                break;
            case "Embassy":
                i2=29;
                break;
            case "Fire station":
                i2=30;
                break;
            case "Furniture store":
                i2=31;
                break;
            case "Gas station":
                i2=32;
                break;
            case "Gym":
                i2=33;
                break;
            case "Hair care":
                i2=34;
                break;
            case "Hardware store":
                i2=35;
                break;
            case "Hindu temple":
                i2=36;
                break;
            case "Home goods store":
                i2=37;
                break;
            case "Hospital":
                i2=38;
                break;
            case "Insurance agency":
                i2=39;
                break;
            case "Jewelry store":
                i2=40;
                break;
            case "Library":
                i2=41;
                break;
            case "Local government office":
                i2=42;
                break;
            case "Locksmith":
                i2=43;
                break;
            case "Meal delivery":
                i2=44;
                break;
            case "Mosque":
                i2=45;
                break;
            case "Movie rental":
                i2=46;
                break;
            case "Movie theater":
                i2=47;
                break;
            case "Museum":
                i2=48;
                break;
            case "Night club":
                i2=49;
                break;
            case "Painter":
                i2=50;
                break;
            case "Park":
                i2=51;
                break;
            case "Parking":
                i2=52;
                break;
            case "Pet store":
                i2=53;
                break;
            case "Pharmacy":
                i2=54;
                break;
            case "Physiotherapist":
                i2=55;
                break;
            case "Plumber":
                i2=56;
                break;
            case "Police":
                i2=57;
                break;
            case "Post office":
                i2=58;
                break;
            case "Real estate agency":
                i2=59;
                break;
            case "Restaurant":
                i2=60;
                break;
            case "Roofing contractor":
                i2=61;
                break;
            case "Rv park":
                i2=62;
                break;
            case "School":
                i2=63;
                break;
            case "Shoes store":
                i2=64;
                break;
            case "Shopping mall":
                i2=65;
                break;
            case "Spa":
                i2=66;
                break;
            case "Stadium":
                i2=67;
                break;
            case "Subway station":
                i2=68;
                break;
            case "Supermarket":
                i2=69;
                break;
            case "Taxi stand":
                i2=70;
                break;
            case "Train station":
                i2=71;
                break;
            case "Travel agency":
                i2=72;
                break;
            case "Veterinary care":
                i2=73;
                break;
            case "Zoo":
                i2=74;
                break;
            // Every name not listed above lands here. A null name never does: switching on a null
            // String throws NullPointerException, so each item needs a non-null name.
            default:
                i2=-1;
                break;
        }
        // Hardware store and unknown categories use the default hardware store icon
        switch (i2) {
            // Each number here pairs with the number the first switch assigns. Renumbering a case
            // in one switch without the other would show the wrong icon for that name.
            case 0:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_airport);
                break;
            case 1:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_amuse_park);
                break;
            case 2:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_aquarium);
                break;
            case 3:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_art_gallery);
                break;
            case 4:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_atm);
                break;
            case 5:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_bakery);
                break;
            case 6:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_bank);
                break;
            case 7:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_beauty_salon);
                break;
            case 8:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_bicycle_store);
                break;
            case 9:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_book_store);
                break;
            case 10:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_bowling_alley);
                break;
            case 11:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_bus_station);
                break;
            case 12:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_cafe);
                break;
            case 13:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_car_dealer);
                break;
            case 14:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_car_rental);
                break;
            case 15:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_car_repair);
                break;
            case 16:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_car_wash);
                break;
            case 17:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_casino);
                break;
            case 18:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_cemetery);
                break;
            case 19:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_clothing_store);
                break;
            case 20:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_city_hall);
                break;
            case 21:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_chruch);
                break;
            case 22:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_convenience_store);
                break;
            case 23:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_courthhouse);
                break;
            case 24:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_dentist);
                break;
            case 25:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_department_store);
                break;
            case 26:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_doctor);
                break;
            case 27:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_electrician);
                break;
            case 28:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_electronics_store);
                break;
            case 29:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_embassy);
                break;
            case 30:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_fire_station);
                break;
            case 31:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_furniture_store);
                break;
            case 32:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_gas_station);
                break;
            case 33:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_gym);
                break;
            case 34:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_hair_care);
                break;
            case 36:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_hindu_temple);
                break;
            case 37:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_home_goods_store);
                break;
            case 38:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_hospital);
                break;
            case 39:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_insurance_age_);
                break;
            case 40:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_jewellery_store);
                break;
            case 41:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_library);
                break;
            case 42:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_gov_office);
                break;
            case 43:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_locksmith);
                break;
            case 44:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_meal_delivery);
                break;
            case 45:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_mosque);
                break;
            case 46:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_movie_rental);
                break;
            case 47:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_movie_theater);
                break;
            case 48:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_museum);
                break;
            case 49:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_night_club);
                break;
            case 50:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_painter);
                break;
            case 51:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_park);
                break;
            case 52:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_parking);
                break;
            case 53:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_pet_store);
                break;
            case 54:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_pharmacy);
                break;
            case 55:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_physiotherapist);
                break;
            case 56:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_plumber);
                break;
            case 57:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_police);
                break;
            case 58:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_post_office);
                break;
            case 59:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_real_estate_agency);
                break;
            case 60:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_retaurant);
                break;
            case 61:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_roofing_con_);
                break;
            case 62:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_rv_park);
                break;
            case 63:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_school);
                break;
            case 64:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_shoes_store);
                break;
            case 65:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_shopping_mall);
                break;
            case 66:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_spa);
                break;
            case 67:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_stadium);
                break;
            case 68:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_subway_station);
                break;
            case 69:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_supermarket);
                break;
            case 70:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_taxi_stand);
                break;
            case 71:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_train_station);
                break;
            case 72:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_travel_agency);
                break;
            case 73:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_veterinary_care);
                break;
            case 74:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_zoo);
                break;
            default:
                placeViewHolder.iconView.setImageResource(R.drawable.nbp_hardware_store);
                break;
        }
        // Shows the raw name string, the same value the first switch matched on.
        placeViewHolder.nameText.setText(this.places.get(i).getName());
        // A new listener object is attached on each bind, replacing any earlier one on the same
        // layout.
        placeViewHolder.placeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PlaceAdapter.this.listener != null) {
                    // i is the position captured when this row was bound. The name is looked up in
                    // places only when the click happens, so it comes from whatever list is
                    // current at that time.
                    PlaceAdapter.this.listener.onPlaceClick(i, PlaceAdapter.this.places.get(i).getName());
                }
            }
        });
    }

    /**
     * RecyclerView calls this whenever it needs a fresh row, which includes replacing holders that
     * onBindViewHolder marked not recyclable.
     */
    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating against the parent lets the row's layout params resolve. attachToRoot is false
        // because RecyclerView attaches the row itself, and the view type argument is not
        // consulted since there is one row layout.
        return new PlaceViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_places, viewGroup, false));
    }

    /**
     * A search starts with getFilter().filter(query), which runs performFiltering and then
     * publishResults below.
     */
    @Override
    public Filter getFilter() {
        // Lazy creation means all callers share one PlaceFilter instance for the adapter's
        // lifetime.
        if (this.placeFilter == null) {
            this.placeFilter = new PlaceFilter();
        }
        return this.placeFilter;
    }

    /**
     * Being an inner class lets it read allPlaces and assign places on the enclosing adapter
     * directly.
     */
    class PlaceFilter extends Filter {

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full list by handing back allPlaces itself, not a
            // copy. After publishing, places and allPlaces are the same object again.
            if (charSequence == null || charSequence.length() <= 0) {
                filterResults.count = allPlaces.size();
                filterResults.values = allPlaces;
            } else {
                // Upper-casing both the query and each name makes the match case-insensitive.
                // toUpperCase with no argument uses the device's default locale.
                String upperCase = charSequence.toString().toUpperCase();
                ArrayList<PlaceItem> matches = new ArrayList<>();
                // Walks allPlaces in order, so matches keep their relative order from the full
                // list. For example, query "st" becomes "ST" and matches "Bus station", "Book
                // store" and "Post office", but not "Cafe".
                for (int i = 0; i < allPlaces.size(); i++) {
                    if (allPlaces.get(i).getName().toUpperCase().contains(upperCase)) {
                        // Each match is a new PlaceItem built from the id, name and type, so the
                        // filtered list holds new objects rather than the ones stored in
                        // allPlaces.
                        matches.add(new PlaceItem(allPlaces.get(i).getId(), allPlaces.get(i).getName(), allPlaces.get(i).getType()));
                    }
                }
                // count is filled in as the Filter contract expects, though publishResults here
                // reads only values.
                filterResults.count = matches.size();
                filterResults.values = matches;
            }
            return filterResults;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The raw cast accepts whatever values holds. performFiltering always sets an
            // ArrayList of PlaceItem there, either allPlaces or a new match list.
            places = (ArrayList) filterResults.values;
            // No finer change information is computed, so every visible row is rebound. That gives
            // each row the new list's name, icon and click position.
            notifyDataSetChanged();
        }
    }
}
