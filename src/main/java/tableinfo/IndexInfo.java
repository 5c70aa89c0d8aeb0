package tableinfo;

import androidx.room.util.TableInfo;

import java.util.List;

/** An index of a table's expected schema; holds Room's own index. */
public final class IndexInfo {
    public final TableInfo.Index index;

    public IndexInfo(String name, boolean unique, List<String> columns, List<String> orders) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}
