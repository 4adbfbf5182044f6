package bike.cobi.plugin.greendao;

public final class R {

    private R() { }

}
