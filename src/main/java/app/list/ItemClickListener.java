package app.list;

public interface ItemClickListener {

    void onItemClick(int position);

}
